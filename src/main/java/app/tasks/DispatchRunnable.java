/*
 * Runs one deferred UI or Bluetooth action on a stored target when run() is called, with the
 * integer kind choosing the action. Kind 5 shows the soft keyboard for a view. Kinds 9, 10 and 11
 * each build a DrawingView sized to a settings fragment's touch layout, place slider symbols on
 * it, refresh value labels from seek bars and attach the canvas. Kind 12 starts GATT service
 * discovery. The target's runtime class must match the kind, because each branch casts it without
 * checking.
 */
package app.tasks;

import app.controls.DrawingView;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zalrivo.flyingapp.FragmentParametresInterface;
import com.zalrivo.flyingapp.FragmentParametresInterfaceTactile;
import com.zalrivo.flyingapp.FragmentParametresInterfaceTactileHorizontale;
import com.zalrivo.flyingapp.R;
import com.zalrivo.flyingapp.ServiceBLE;

// Runs one of several deferred actions on its target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any other value does nothing.
     */
    public final int kind;

    /**
     * Cast in run() to View, one of the three fragment classes or ServiceBLE, according to kind; a
     * mismatched type throws ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without validation, so an unknown kind or a wrong target is only noticed
     * in run(), if at all.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Arrow cases do not fall through, so exactly one branch runs per call; kinds other than
        // 5, 9, 10, 11 and 12 leave the target untouched.
        switch (kind) {
            case 5 -> {
                View view = (View) target;
                // Flag 0 requests no extra behavior.
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The boolean result of showSoftInput is not checked, so a refused request passes
                // silently.
                inputManager.showSoftInput(view, 0);
            }
            case 9 -> {
                FragmentParametresInterface fragmentParametresInterface = (FragmentParametresInterface) target;
                Context context = fragmentParametresInterface.mLayoutTactile.getContext();
                // The layout branches read width and height when run() executes; before the layout
                // is measured these are 0, which gives a zero-sized canvas and infinite or NaN
                // percentages from the divisions by height below.
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterface.mLayoutTactile.getWidth(),
                        fragmentParametresInterface.mLayoutTactile.getHeight(),
                        fragmentParametresInterface.mmPerXPixel,
                        fragmentParametresInterface.mmPerYPixel
                );
                // Stored before any symbol is added, so the fragment holds the same DrawingView
                // that receives the slider and the arc.
                fragmentParametresInterface.canvasControles = canvas;
                double centerX = fragmentParametresInterface.mLayoutTactile.getWidth() / 2.0;
                // sliderLength converts powerLength to pixels by dividing by mmPerYPixel, and the
                // slider centre is placed half that length above the point at 85% of the height;
                // for example, height 1000, powerLength 40 and mmPerYPixel 0.1 give length 400,
                // bottom 850 and centre y 650.
                double sliderBottom = fragmentParametresInterface.mLayoutTactile.getHeight() * 0.85d;
                double sliderLength = fragmentParametresInterface.powerLength / fragmentParametresInterface.mmPerYPixel;
                // The fourth argument expresses sliderLength as a percentage of the layout height
                // (400 of 1000 gives 40), and the fifth is 1.875 divided by mmPerXPixel, which is
                // 18.75 when that scale is 0.1.
                fragmentParametresInterface.pathSliderPuissance = canvas.addSymbol(
                        centerX,
                        sliderBottom - (sliderLength / 2),
                        20.0d,
                        (sliderLength / fragmentParametresInterface.mLayoutTactile.getHeight()) * 100.0d,
                        (float) (1.875d / fragmentParametresInterface.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterface.getResources(),
                                R.drawable.seekbarslider_rotation,
                                null
                        ),
                        false,
                        false
                );
                // The arc is centred horizontally, and its second value is 44% of the width (0.88
                // of the width, halved); for example, a width of 1080 gives 540 and 475.2.
                fragmentParametresInterface.pathGraduationCercle = canvas.addArc(
                        fragmentParametresInterface.mLayoutTactile.getWidth() / 2.0,
                        (fragmentParametresInterface.mLayoutTactile.getWidth() * 0.88d) / 2.0d,
                        80
                );
                // Must follow addArc, since it reads centerY and radius from the arc just built.
                fragmentParametresInterface.layoutAngle.setY((float) (fragmentParametresInterface.pathGraduationCercle.centerY
                        - (fragmentParametresInterface.pathGraduationCercle.radius / 2.0d)));
                // The labels show the current seek bar progress through resource format strings,
                // so they reflect the bars rather than the symbols just built.
                fragmentParametresInterface.textValuePower.setText(String.format(
                        fragmentParametresInterface.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterface.mSeekBarLongueurSliderPuissance.getProgress()
                ));
                fragmentParametresInterface.textValueAngleMin.setText(String.format(
                        fragmentParametresInterface.getString(R.string.valeur_angle_min_parametres_interface),
                        fragmentParametresInterface.mSeekBarAngleMin.getProgress()
                ));
                fragmentParametresInterface.textValueAngleMax.setText(String.format(
                        fragmentParametresInterface.getString(R.string.valeur_angle_min_parametres_interface),
                        fragmentParametresInterface.mSeekBarAngleMax.getProgress()
                ));
                // In this branch, active becomes true only after the canvas is attached and after
                // every symbol and label has been set up.
                fragmentParametresInterface.mLayoutTactile.addView(canvas);
                fragmentParametresInterface.active = true;
                // Stores the slider's position through its delegated property.
                fragmentParametresInterface.setOrigineYFelechePuissance(fragmentParametresInterface.pathSliderPuissance.value);
            }
            case 10 -> {
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile = (FragmentParametresInterfaceTactile) target;
                Context context = fragmentParametresInterfaceTactile.mLayoutTactile.getContext();
                // Builds the same vertical power slider as kind 9, plus a direction slider; this
                // branch draws no arc and stores no active flag or origin.
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterfaceTactile.mLayoutTactile.getWidth(),
                        fragmentParametresInterfaceTactile.mLayoutTactile.getHeight(),
                        fragmentParametresInterfaceTactile.mmPerXPixel,
                        fragmentParametresInterfaceTactile.mmPerYPixel
                );
                fragmentParametresInterfaceTactile.canvasControles = canvas;
                double centerX = fragmentParametresInterfaceTactile.mLayoutTactile.getWidth() / 2.0;
                double sliderBottom = fragmentParametresInterfaceTactile.mLayoutTactile.getHeight() * 0.85d;
                double sliderLength = fragmentParametresInterfaceTactile.powerLength / fragmentParametresInterfaceTactile.mmPerYPixel;
                fragmentParametresInterfaceTactile.pathSliderPuissance = canvas.addSymbol(
                        centerX,
                        sliderBottom - (sliderLength / 2),
                        20.0d,
                        (sliderLength / fragmentParametresInterfaceTactile.mLayoutTactile.getHeight()) * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactile.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactile.getResources(),
                                R.drawable.seekbarslider_rotation,
                                null
                        ),
                        false,
                        false
                );
                // The direction slider's centre y is derived from the layout width (15% of it).
                // Its length is converted with mmPerXPixel but is still expressed as a percentage
                // of the layout height. Its two trailing flags are true, true, where the power
                // slider passes false, false.
                fragmentParametresInterfaceTactile.pathSliderDirection = canvas.addSymbol(
                        centerX,
                        fragmentParametresInterfaceTactile.mLayoutTactile.getWidth() * 0.15d,
                        15.0d,
                        (fragmentParametresInterfaceTactile.directionLength / fragmentParametresInterfaceTactile.mmPerXPixel) / 
                        fragmentParametresInterfaceTactile.mLayoutTactile.getHeight() * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactile.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactile.getResources(),
                                R.drawable.seekbarslider_left,
                                null
                        ),
                        true,
                        true
                );
                fragmentParametresInterfaceTactile.textValuePower.setText(String.format(
                        fragmentParametresInterfaceTactile.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterfaceTactile.mSeekBarLongueurSliderPuissance.getProgress()
                ));
                fragmentParametresInterfaceTactile.textValueDirection.setText(String.format(
                        fragmentParametresInterfaceTactile.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterfaceTactile.mSeekBarLongueurSliderDirection.getProgress()
                ));
                // Attached last, after both symbols and both labels are in place.
                fragmentParametresInterfaceTactile.mLayoutTactile.addView(canvas);
            }
            case 11 -> {
                FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = (FragmentParametresInterfaceTactileHorizontale) target;
                Context context = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getContext();
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth(),
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight(),
                        fragmentParametresInterfaceTactileHorizontale.mmPerXPixel,
                        fragmentParametresInterfaceTactileHorizontale.mmPerYPixel
                );
                fragmentParametresInterfaceTactileHorizontale.canvasControles = canvas;
                double centerX = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth() / 2.0d;
                // margin is twice 1.875 / mmPerXPixel, so it is 37.5 pixels at a scale of 0.1; the
                // power slider centre then sits at the margin plus 15% of the width, 37.5 + 162 =
                // 199.5 for a width of 1080.
                double marginFactor = 2;
                double margin = (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) * marginFactor;
                fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance = canvas.addSymbol(centerX,
                        margin + (fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth() * 0.15d),
                        15.0d,
                        (fragmentParametresInterfaceTactileHorizontale.powerLength / fragmentParametresInterfaceTactileHorizontale.mmPerYPixel) / 
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight() * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactileHorizontale.getResources(),
                                R.drawable.seekbarslider_rotation,
                                null
                        ),
                        true,
                        false
                );
                // Offset from the bottom by 15 / mmPerXPixel plus three times 1.875 / mmPerXPixel;
                // with a scale of 0.1 and a height of 1920 this is 1920 - 150 - 56.25 = 1713.75.
                // The direction centre then sits a further 7.5% of the width higher, 1713.75 - 81
                // = 1632.75 for a width of 1080.
                double directionBottom = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight()
                        - (15.0d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel)
                        - ((1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) * 3.0d);
                fragmentParametresInterfaceTactileHorizontale.pathSliderDirection = canvas.addSymbol(centerX,
                        directionBottom - (fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth() * 0.075d),
                        15.0d,
                        (fragmentParametresInterfaceTactileHorizontale.directionLength / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) / 
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight() * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactileHorizontale.getResources(),
                                R.drawable.seekbarslider_left,
                                null
                        ),
                        false,
                        true
                );
                // Layout 2 mirrors both centres about half the height. Power moves to the height
                // minus its default offset (1920 - 199.5 = 1720.5), and direction moves to its
                // default distance from the bottom (81 + 56.25 + 150 = 287.25). Any other value
                // keeps the default placement.
                if (fragmentParametresInterfaceTactileHorizontale.controlsLayout == 2) {
                    fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance.setCenterY((fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight() - (marginFactor * (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel)))
                            - (fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth() * 0.15d));
                    fragmentParametresInterfaceTactileHorizontale.pathSliderDirection.setCenterY((fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth() * 0.075d)
                            + (((1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) * 3.0d) + (15.0d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel)));
                }
                fragmentParametresInterfaceTactileHorizontale.mTextPourcentageCourseGaz.setText(String.format(
                        fragmentParametresInterfaceTactileHorizontale.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterfaceTactileHorizontale.mSeekBarLongueurSliderPuissance.getProgress()
                ));
                fragmentParametresInterfaceTactileHorizontale.mTextPourcentageCourseDirection.setText(String.format(
                        fragmentParametresInterfaceTactileHorizontale.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterfaceTactileHorizontale.mSeekBarLongueurSliderDirection.getProgress()
                ));
                // The canvas is added only after any mirroring, so it is first shown with its
                // final positions.
                fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.addView(canvas);
            }
            case 12 -> {
                // The service itself serves as the Context for the permission check below.
                ServiceBLE serviceBLE = (ServiceBLE) target;
                // Below API 31, BLUETOOTH_CONNECT is not a runtime permission, so discovery runs
                // without the check. When it is denied, discovery is skipped with no other action.
                if (ContextCompat.checkSelfPermission(serviceBLE, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Uses the bluetoothGatt field as it stands when run() executes; the boolean
                    // result of discoverServices is not checked, so a refused start passes
                    // silently.
                    serviceBLE.bluetoothGatt.discoverServices();
                }
            }
        }
    }
}
