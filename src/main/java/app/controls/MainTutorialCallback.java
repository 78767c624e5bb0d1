package app.controls;

import com.zalrivo.flyingapp.ActivityMain;

import java.util.Iterator;
import java.util.Map;

/**
 * Mode 0 handles a single result. Other modes handle a map of names to granted flags.
 */
public final class MainTutorialCallback implements d.b_2 {
    public final int mode;
    public final ActivityMain activity;

    public MainTutorialCallback(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        int mode = this.mode;
        ActivityMain activity = this.activity;
        switch (mode) {
            case 0:
                {
                    d.a_2 result = (d.a_2) o;
                    int init = ActivityMain.CLASS_INIT;
                    m1.j_2.l("this$0", activity);
                    // Any value of a other than -1 is treated as a refusal.
                    if (result.a != -1) {
                        activity.onRequestRefused();
                    }
                    return;
                }
            default:
                {
                    Map map = (Map) o;
                    int init = ActivityMain.CLASS_INIT;
                    m1.j_2.l("this$0", activity);
                    Iterator iterator = map.entrySet().iterator();
                    // Counts false values without looking at the keys. An empty map shows nothing.
                    int refusedCount = 0;
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        if (!((Boolean) entry.getValue())) {
                            refusedCount++;
                        }
                    }
                    // Show the tutorial screen when a permission was refused
                    if (refusedCount > 0) {
                        A1.a_2 queueTuto = new A1.a_2();
                        C1.l_2 properties = new C1.l_2();
                        C1.a_2 androidProperties = new C1.a_2();
                        TutorialInflateListener listener = new TutorialInflateListener(2, activity, queueTuto);
                        properties.k = 2131492973;
                        properties.E = listener;
                        androidProperties.d = null;
                        properties.n = false;
                        properties.D = false;
                        properties.p = true;
                        // The tutorial is queued and started once, however many entries were
                        // refused.
                        queueTuto.a(new A1.c_2(activity, properties, androidProperties));
                        queueTuto.b();
                    }
                    return;
                }
        }
    }
}
