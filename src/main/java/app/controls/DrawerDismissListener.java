package app.controls;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrivo.flyingapp.ActivityMain;
import com.zalrivo.flyingapp.R;

import kotlin.jvm.internal.Ref;
import tutorial.HighlightShape;
import tutorial.TutorialSequence;
import tutorial.TutorialStep;
import tutorial.config.DialogBuilder;
import tutorial.config.TutorialOptions;
import tutorial.config.ViewTarget;
import tutorial.listener.DismissListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when a tutorial is dismissed. It resets the scroll view and then builds a second, six-step
 * tutorial over the navigation items.
 */
public final class DrawerDismissListener implements DismissListener {
    public final HorizontalScrollView scrollView;
    public final ActivityMain activity;

    public DrawerDismissListener(HorizontalScrollView horizontalScrollView, ActivityMain activityMain) {
        this.scrollView = horizontalScrollView;
        this.activity = activityMain;
    }

    @Override // tutorial.listener.DismissListener
    public final void onDismiss() {
        // Returns the scroll view to its top-left position before the new sequence starts.
        this.scrollView.scrollTo(0, 0);
        ActivityMain activityMain = this.activity;
        DrawerLayout drawerLayout = activityMain.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        drawerLayout.openDrawer(activityMain.getNavView());
        TutorialSequence tutorialSequence = new TutorialSequence();
        // A single holder is reused for all six steps, and element is reassigned before each one.
        // Every TutorialStepClickListener receives this same holder. A listener that reads element
        // after this method returns therefore sees the last view assigned, not the one for its own
        // step.
        Ref.ObjectRef byteHolder = new Ref.ObjectRef();
        byteHolder.element = activityMain.findViewById(R.id.scan_ble_item);
        TutorialOptions tutorialOptions = new TutorialOptions();
        DialogBuilder dialogBuilder = new DialogBuilder();
        Object obj = byteHolder.element;
        // findViewById returns null when the id is not in the current layout. The check then
        // throws before a ViewTarget is built.
        Intrinsics.checkNotNullExpressionValue(obj, "element");
        tutorialOptions.target = new ViewTarget((View) obj);
        tutorialOptions.closeOnTouch = false;
        tutorialOptions.autoTextPosition = true;
        tutorialOptions.shape = HighlightShape.ROUNDED_RECTANGLE;
        // The focus centre is the view's position in its parent plus half its size. Integer
        // division drops an odd pixel. Example: x 16 and width 201 give focusX 116. The focus size
        // is the full view size.
        int x = (int) ((View) byteHolder.element).getX();
        int width = ((View) byteHolder.element).getWidth() / 2;
        int i = x + width;
        int y = (int) ((View) byteHolder.element).getY();
        int height = ((View) byteHolder.element).getHeight() / 2;
        int i2 = y + height;
        int width2 = ((View) byteHolder.element).getWidth();
        int height2 = ((View) byteHolder.element).getHeight();
        tutorialOptions.focusX = i;
        tutorialOptions.focusY = i2;
        tutorialOptions.focusWidth = width2;
        tutorialOptions.focusHeight = height2;
        // The listener indices run 5, 2, 4, 3, 0, 1 across the six steps. Each index selects that
        // step's content, independently of the display order.
        TutorialStepClickListener tutorialStepClickListener = new TutorialStepClickListener(byteHolder, activityMain, 5);
        tutorialOptions.layoutRes = R.layout.overlay_bulles;
        tutorialOptions.inflateListener = tutorialStepClickListener;
        TutorialStep tutorialStep = new TutorialStep(activityMain, tutorialOptions, dialogBuilder);
        byteHolder.element = activityMain.findViewById(R.id.take_pic_item);
        TutorialOptions tutorialOptions2 = new TutorialOptions();
        DialogBuilder dialogBuilder2 = new DialogBuilder();
        Object obj2 = byteHolder.element;
        Intrinsics.checkNotNullExpressionValue(obj2, "element");
        tutorialOptions2.target = new ViewTarget((View) obj2);
        tutorialOptions2.closeOnTouch = false;
        tutorialOptions2.autoTextPosition = true;
        tutorialOptions2.shape = HighlightShape.ROUNDED_RECTANGLE;
        int x2 = (int) ((View) byteHolder.element).getX();
        int width3 = ((View) byteHolder.element).getWidth() / 2;
        int i3 = x2 + width3;
        int y2 = (int) ((View) byteHolder.element).getY();
        int height3 = ((View) byteHolder.element).getHeight() / 2;
        int i4 = y2 + height3;
        int width4 = ((View) byteHolder.element).getWidth();
        int height4 = ((View) byteHolder.element).getHeight();
        tutorialOptions2.focusX = i3;
        tutorialOptions2.focusY = i4;
        tutorialOptions2.focusWidth = width4;
        tutorialOptions2.focusHeight = height4;
        TutorialStepClickListener tutorialStepClickListener2 = new TutorialStepClickListener(byteHolder, activityMain, 2);
        tutorialOptions2.layoutRes = R.layout.overlay_bulles;
        tutorialOptions2.inflateListener = tutorialStepClickListener2;
        TutorialStep tutorialStep2 = new TutorialStep(activityMain, tutorialOptions2, dialogBuilder2);
        byteHolder.element = activityMain.findViewById(R.id.identifier_item);
        TutorialOptions tutorialOptions3 = new TutorialOptions();
        DialogBuilder dialogBuilder3 = new DialogBuilder();
        Object obj3 = byteHolder.element;
        Intrinsics.checkNotNullExpressionValue(obj3, "element");
        tutorialOptions3.target = new ViewTarget((View) obj3);
        tutorialOptions3.closeOnTouch = false;
        tutorialOptions3.autoTextPosition = true;
        tutorialOptions3.shape = HighlightShape.ROUNDED_RECTANGLE;
        int x3 = (int) ((View) byteHolder.element).getX();
        int width5 = ((View) byteHolder.element).getWidth() / 2;
        int i5 = x3 + width5;
        int y3 = (int) ((View) byteHolder.element).getY();
        int height5 = ((View) byteHolder.element).getHeight() / 2;
        int i6 = y3 + height5;
        int width6 = ((View) byteHolder.element).getWidth();
        int height6 = ((View) byteHolder.element).getHeight();
        tutorialOptions3.focusX = i5;
        tutorialOptions3.focusY = i6;
        tutorialOptions3.focusWidth = width6;
        tutorialOptions3.focusHeight = height6;
        TutorialStepClickListener tutorialStepClickListener3 = new TutorialStepClickListener(byteHolder, activityMain, 4);
        tutorialOptions3.layoutRes = R.layout.overlay_bulles;
        tutorialOptions3.inflateListener = tutorialStepClickListener3;
        TutorialStep tutorialStep3 = new TutorialStep(activityMain, tutorialOptions3, dialogBuilder3);
        byteHolder.element = activityMain.findViewById(R.id.stop);
        TutorialOptions tutorialOptions4 = new TutorialOptions();
        DialogBuilder dialogBuilder4 = new DialogBuilder();
        Object obj4 = byteHolder.element;
        Intrinsics.checkNotNullExpressionValue(obj4, "element");
        tutorialOptions4.target = new ViewTarget((View) obj4);
        tutorialOptions4.closeOnTouch = false;
        tutorialOptions4.autoTextPosition = true;
        tutorialOptions4.shape = HighlightShape.ROUNDED_RECTANGLE;
        int x4 = (int) ((View) byteHolder.element).getX();
        int width7 = ((View) byteHolder.element).getWidth() / 2;
        int i7 = x4 + width7;
        int y4 = (int) ((View) byteHolder.element).getY();
        int height7 = ((View) byteHolder.element).getHeight() / 2;
        int i8 = y4 + height7;
        int width8 = ((View) byteHolder.element).getWidth();
        int height8 = ((View) byteHolder.element).getHeight();
        tutorialOptions4.focusX = i7;
        tutorialOptions4.focusY = i8;
        tutorialOptions4.focusWidth = width8;
        tutorialOptions4.focusHeight = height8;
        TutorialStepClickListener tutorialStepClickListener4 = new TutorialStepClickListener(byteHolder, activityMain, 3);
        tutorialOptions4.layoutRes = R.layout.overlay_bulles;
        tutorialOptions4.inflateListener = tutorialStepClickListener4;
        TutorialStep tutorialStep4 = new TutorialStep(activityMain, tutorialOptions4, dialogBuilder4);
        byteHolder.element = activityMain.findViewById(R.id.controle_tactile);
        TutorialOptions tutorialOptions5 = new TutorialOptions();
        DialogBuilder dialogBuilder5 = new DialogBuilder();
        Object obj5 = byteHolder.element;
        Intrinsics.checkNotNullExpressionValue(obj5, "element");
        tutorialOptions5.target = new ViewTarget((View) obj5);
        tutorialOptions5.closeOnTouch = false;
        tutorialOptions5.autoTextPosition = true;
        tutorialOptions5.shape = HighlightShape.ROUNDED_RECTANGLE;
        int x5 = (int) ((View) byteHolder.element).getX();
        int width9 = ((View) byteHolder.element).getWidth() / 2;
        int i9 = x5 + width9;
        int y5 = (int) ((View) byteHolder.element).getY();
        int height9 = ((View) byteHolder.element).getHeight() / 2;
        int i10 = y5 + height9;
        int width10 = ((View) byteHolder.element).getWidth();
        int height10 = ((View) byteHolder.element).getHeight();
        tutorialOptions5.focusX = i9;
        tutorialOptions5.focusY = i10;
        tutorialOptions5.focusWidth = width10;
        tutorialOptions5.focusHeight = height10;
        TutorialStepClickListener tutorialStepClickListener5 = new TutorialStepClickListener(byteHolder, activityMain, 0);
        tutorialOptions5.layoutRes = R.layout.overlay_bulles;
        tutorialOptions5.inflateListener = tutorialStepClickListener5;
        TutorialStep tutorialStep5 = new TutorialStep(activityMain, tutorialOptions5, dialogBuilder5);
        byteHolder.element = activityMain.findViewById(R.id.controle_gyroscope);
        TutorialOptions tutorialOptions6 = new TutorialOptions();
        DialogBuilder dialogBuilder6 = new DialogBuilder();
        Object obj6 = byteHolder.element;
        Intrinsics.checkNotNullExpressionValue(obj6, "element");
        tutorialOptions6.target = new ViewTarget((View) obj6);
        tutorialOptions6.closeOnTouch = false;
        tutorialOptions6.autoTextPosition = true;
        tutorialOptions6.shape = HighlightShape.ROUNDED_RECTANGLE;
        int x6 = (int) ((View) byteHolder.element).getX();
        int width11 = ((View) byteHolder.element).getWidth() / 2;
        int i11 = x6 + width11;
        int y6 = (int) ((View) byteHolder.element).getY();
        int height11 = ((View) byteHolder.element).getHeight() / 2;
        int i12 = y6 + height11;
        int width12 = ((View) byteHolder.element).getWidth();
        int height12 = ((View) byteHolder.element).getHeight();
        tutorialOptions6.focusX = i11;
        tutorialOptions6.focusY = i12;
        tutorialOptions6.focusWidth = width12;
        tutorialOptions6.focusHeight = height12;
        TutorialStepClickListener tutorialStepClickListener6 = new TutorialStepClickListener(byteHolder, activityMain, 1);
        tutorialOptions6.layoutRes = R.layout.overlay_bulles;
        tutorialOptions6.inflateListener = tutorialStepClickListener6;
        // Only the last step carries a dismiss listener, so ActivityAction with index 1 is tied to
        // the final step of the sequence.
        tutorialOptions6.dismissListener = new ActivityAction(activityMain, 1);
        TutorialStep tutorialStep6 = new TutorialStep(activityMain, tutorialOptions6, dialogBuilder6);
        // Steps are added in display order, and start() runs after all six are queued.
        tutorialSequence.add(tutorialStep);
        tutorialSequence.add(tutorialStep2);
        tutorialSequence.add(tutorialStep3);
        tutorialSequence.add(tutorialStep4);
        tutorialSequence.add(tutorialStep5);
        tutorialSequence.add(tutorialStep6);
        tutorialSequence.start();
    }
}
