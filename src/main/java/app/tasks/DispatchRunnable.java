package app.tasks;

import app.controls.DrawingView;
import app.controls.GaugeRingPath;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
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
     * Must be the type the chosen branch casts to, or run() throws ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5 -> {
                View screenshot = (View) target;
                // "input_method" is the service name for InputMethodManager, and flag 0 requests
                // no extra behavior.
                InputMethodManager inputManager = (InputMethodManager) screenshot.getContext().getSystemService("input_method");
                inputManager.showSoftInput(screenshot, 0);
            }
            case 9 -> {
                FragmentParametresInterface fragmentParametresInterface = (FragmentParametresInterface) target;
                Context context = fragmentParametresInterface.mLayoutTactile.getContext();
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterface.mLayoutTactile.getWidth(),
                        fragmentParametresInterface.mLayoutTactile.getHeight(),
                        fragmentParametresInterface.mmPerXPixel,
                        fragmentParametresInterface.mmPerYPixel
                );
                fragmentParametresInterface.canvasControles = canvas;
                double width = ((double) fragmentParametresInterface.mLayoutTactile.getWidth()) / 2.0;
                // The power slider is centered horizontally and sits so its lower end is at 85% of
                // the layout height.
                double height = ((double) fragmentParametresInterface.mLayoutTactile.getHeight()) * 0.85d;
                double powerLength = fragmentParametresInterface.powerLength;
                double mmPerYPixel = fragmentParametresInterface.mmPerYPixel;
                // Length in pixels, e.g. powerLength 40 at 0.1 mm per pixel gives 400.
                double sliderLength = powerLength / mmPerYPixel;
                // With a 1000 px tall layout this gives a center y of 850 - 200 = 650 and a fourth
                // argument of 400 / 1000 * 100 = 40 percent. The fifth argument is 1.875 divided
                // by mmPerXPixel, e.g. 18.75 at 0.1.
                fragmentParametresInterface.controlHolder = canvas.addSymbol(
                        width,
                        height - (sliderLength / 2),
                        20.0d,
                        (sliderLength / ((double) fragmentParametresInterface.mLayoutTactile.getHeight())) * 100.0d,
                        (float) (1.875d / fragmentParametresInterface.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterface.getResources(),
                                R.drawable.seekbarslider_rotation,
                                (Resources.Theme) null
                        ),
                        false,
                        false
                );
                DrawingView canvas2 = fragmentParametresInterface.canvasControles;
                // The second argument is 44% of the width, e.g. 475.2 for a 1080 px wide layout
                // centered at 540.
                fragmentParametresInterface.pathGraduationCercle = canvas2.addArc(
                        ((double) fragmentParametresInterface.mLayoutTactile.getWidth()) / 2.0,
                        (((double) fragmentParametresInterface.mLayoutTactile.getWidth()) * 0.8800000000000001d) / 2.0d,
                        80
                );
                View view = fragmentParametresInterface.layoutAngle;
                // Must follow addArc, since it reads right and radius from the arc just built.
                view.setY((float) (fragmentParametresInterface.pathGraduationCercle.right
                        - (fragmentParametresInterface.pathGraduationCercle.radius / 2.0d)));
                fragmentParametresInterface.textValuePower.setText(String.format(
                        fragmentParametresInterface.getString(R.string.pourcentage_course_gaz_parametres_interface),
                        fragmentParametresInterface.mSeekBarLongueurSliderPuissance.getProgress()
                ));
                fragmentParametresInterface.textValueAngleMin.setText(String.format(
                        fragmentParametresInterface.getString(R.string.valeur_angle_min_parametres_interface),
                        fragmentParametresInterface.mSeekBarAngleMin.getProgress()
                ));
                fragmentParametresInterface.textValueDirection.setText(String.format(
                        fragmentParametresInterface.getString(R.string.valeur_angle_min_parametres_interface),
                        fragmentParametresInterface.mSeekBarAngleMax.getProgress()
                ));
                ViewGroup viewGroup = fragmentParametresInterface.mLayoutTactile;
                DrawingView canvas3 = fragmentParametresInterface.canvasControles;
                // Added only after both paths exist, so the view joins the layout with its symbols
                // already in place.
                viewGroup.addView(canvas3);
                // Set after the canvas is attached and before the slider value is stored.
                fragmentParametresInterface.active = true;
                GaugeRingPath pathSlider = fragmentParametresInterface.controlHolder;
                double sliderValue = pathSlider.value;
                // Stores the slider's position through its delegated property.
                fragmentParametresInterface.setOrigineYFelechePuissance(sliderValue);
            }
            case 10 -> {
                FragmentParametresInterfaceTactile fragmentParametresInterfaceTactile = (FragmentParametresInterfaceTactile) target;
                int defaultValue = FragmentParametresInterfaceTactile.defaultValue;
                Context context = fragmentParametresInterfaceTactile.mLayoutTactile.getContext();
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterfaceTactile.mLayoutTactile.getWidth(),
                        fragmentParametresInterfaceTactile.mLayoutTactile.getHeight(),
                        fragmentParametresInterfaceTactile.mmPerXPixel,
                        fragmentParametresInterfaceTactile.mmPerYPixel
                );
                fragmentParametresInterfaceTactile.canvasControles = canvas;
                double width2 = ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getWidth()) / 2.0;
                double height2 = ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getHeight()) * 0.85d;
                double powerLength = fragmentParametresInterfaceTactile.powerLength;
                double mmPerYPixel = fragmentParametresInterfaceTactile.mmPerYPixel;
                // Same power slider placement as the vertical interface: lower end at 85% of the
                // height.
                double sliderLength = powerLength / mmPerYPixel;
                fragmentParametresInterfaceTactile.controlHolderA = canvas.addSymbol(
                        width2,
                        height2 - (sliderLength / 2),
                        20.0d,
                        (sliderLength / ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getHeight())) * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactile.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactile.getResources(),
                                R.drawable.seekbarslider_rotation,
                                (Resources.Theme) null
                        ),
                        false,
                        false
                );
                DrawingView canvas2 = fragmentParametresInterfaceTactile.canvasControles;
                // The direction slider's center y is taken from the layout width, 15% of it, e.g.
                // 90 for a 600 px wide layout.
                fragmentParametresInterfaceTactile.controlHolderB = canvas2.addSymbol(
                        ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getWidth()) / 2.0,
                        ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getWidth()) * 0.15d,
                        15.0d,
                        (fragmentParametresInterfaceTactile.directionLength / fragmentParametresInterfaceTactile.mmPerXPixel) / 
                        ((double) fragmentParametresInterfaceTactile.mLayoutTactile.getHeight()) * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactile.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactile.getResources(),
                                R.drawable.seekbarslider_left,
                                (Resources.Theme) null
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
                ViewGroup viewGroup2 = fragmentParametresInterfaceTactile.mLayoutTactile;
                DrawingView canvas3 = fragmentParametresInterfaceTactile.canvasControles;
                viewGroup2.addView(canvas3);
            }
            case 11 -> {
                FragmentParametresInterfaceTactileHorizontale fragmentParametresInterfaceTactileHorizontale = (FragmentParametresInterfaceTactileHorizontale) target;
                int defaultValue = FragmentParametresInterfaceTactileHorizontale.defaultValue;
                Context context = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getContext();
                DrawingView canvas = new DrawingView(
                        context,
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth(),
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight(),
                        fragmentParametresInterfaceTactileHorizontale.mmPerXPixel,
                        fragmentParametresInterfaceTactileHorizontale.mmPerYPixel
                );
                fragmentParametresInterfaceTactileHorizontale.canvasControles = canvas;
                double width3 = ((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) / 2.0d;
                // Scales the 1.875 unit spacing; layout 2 reuses it so the mirrored position stays
                // consistent.
                double marginFactor = 2;
                // E.g. at 0.1 mm per pixel the margin is 18.75 * 2 = 37.5.
                double margin = (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) * marginFactor;
                // Centered at margin + 15% of the width; with width 600 that is 37.5 + 90 = 127.5.
                fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance = canvas.addSymbol(width3,
                        margin + (((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) * 0.15d),
                        15.0d,
                        (fragmentParametresInterfaceTactileHorizontale.powerLength / fragmentParametresInterfaceTactileHorizontale.mmPerYPixel) / 
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight() * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactileHorizontale.getResources(),
                                R.drawable.seekbarslider_rotation,
                                (Resources.Theme) null
                        ),
                        true,
                        false
                );
                DrawingView canvas2 = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                double width4 = ((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) / 2.0d;
                // Distance from the bottom reserved for the direction slider: the height minus 15
                // / mmPerXPixel and three spacing units, e.g. 1000 - 150 - 56.25 = 793.75.
                double height3 = ((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight())
                        - (15.0d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel)
                        - ((1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) * 3.0d);
                // Center y is that value minus 7.5% of the width, e.g. 793.75 - 45 = 748.75.
                fragmentParametresInterfaceTactileHorizontale.pathSliderDirection = canvas2.addSymbol(width4,
                        height3 - (((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) * 0.075d),
                        15.0d,
                        (fragmentParametresInterfaceTactileHorizontale.directionLength / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel) / 
                        fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight() * 100.0d,
                        (float) (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel),
                        ResourcesCompat.getDrawable(fragmentParametresInterfaceTactileHorizontale.getResources(),
                                R.drawable.seekbarslider_left,
                                (Resources.Theme) null
                        ),
                        false,
                        true
                );
                // Layout 2 reflects both centers about the layout height, each y becoming height
                // minus y: 127.5 moves to 872.5 and 748.75 to 251.25 in the examples above.
                if (fragmentParametresInterfaceTactileHorizontale.controlsLayout == 2) {
                    GaugeRingPath gaugeRingPath = fragmentParametresInterfaceTactileHorizontale.pathSliderPuissance;
                    gaugeRingPath.setCenterY((((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getHeight()) - (marginFactor * (1.875d / fragmentParametresInterfaceTactileHorizontale.mmPerXPixel)))
                            - (((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) * 0.15d));
                    GaugeRingPath gaugeRingPath2 = fragmentParametresInterfaceTactileHorizontale.pathSliderDirection;
                    gaugeRingPath2.setCenterY((((double) fragmentParametresInterfaceTactileHorizontale.mLayoutTactile.getWidth()) * 0.075d)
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
                ViewGroup viewGroup3 = fragmentParametresInterfaceTactileHorizontale.mLayoutTactile;
                DrawingView canvas3 = fragmentParametresInterfaceTactileHorizontale.canvasControles;
                // Attached last so the canvas is added with both sliders already positioned.
                viewGroup3.addView(canvas3);
            }
            case 12 -> {
                ServiceBLE serviceBLE = (ServiceBLE) target;
                // A result of 0 is PERMISSION_GRANTED. Below API 31, BLUETOOTH_CONNECT is not a
                // runtime permission, so discovery runs without the check. When it is denied,
                // discovery is skipped with no other action.
                if (ContextCompat.checkSelfPermission(serviceBLE, "android.permission.BLUETOOTH_CONNECT") == 0 || Build.VERSION.SDK_INT < 31) {
                    BluetoothGatt bluetoothGatt = serviceBLE.bluetoothGatt;
                    bluetoothGatt.discoverServices();
                }
            }
        }
    }
}
