/*
 * Implements several unrelated callback interfaces through one class, with kind and the untyped
 * slots first and second holding whatever the chosen constructor stored. Each interface method
 * casts those slots to the types it expects, so calling a method on an instance built for another
 * purpose fails with ClassCastException. The named constructors set kind to 0, 1, 2, 3 or 7, and
 * the three-argument constructor sets any value. Only f_5 branches on kind; the other methods
 * depend only on what is in the slots.
 */
package app.ixvetec.render;

import android.graphics.Rect;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ao2;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.bk0;
import com.google.android.gms.internal.ads.dx0;
import com.google.android.gms.internal.ads.et0;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.fo2;
import com.google.android.gms.internal.ads.h30;
import com.google.android.gms.internal.ads.hq1;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.ir1;
import com.google.android.gms.internal.ads.jr1;
import com.google.android.gms.internal.ads.kt1;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.o9_2;
import com.google.android.gms.internal.ads.ox0;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.qo0;
import com.google.android.gms.internal.ads.s30;
import com.google.android.gms.internal.ads.s81;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.un2;
import com.google.android.gms.internal.ads.vg2;
import com.google.android.gms.internal.ads.wg2;
import com.google.android.gms.internal.ads.xt1;
import com.google.android.gms.internal.ads.zn2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import s5.r_2;

public final class MultiPurposeHandler implements w5.c_2, bk0, b80, kt1, s81, ao2 {
    /**
     * Picks the branch in f_5: 4 passes both strings to the target, 7 and 8 only cast the target,
     * and any other value forwards second as an event.
     */
    public final int kind;
    public final Object first;
    public Object second;

    public MultiPurposeHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * second must be a List with at least 24 elements; the result holds the elements at 2, 1, 0,
     * 16, 8 and 23, in that order.
     */
    public final ArrayList selectSetOne() {
        ArrayList list = new ArrayList();
        list.add(((List) this.second).get(2));
        list.add(((List) this.second).get(1));
        list.add(((List) this.second).get(0));
        list.add(((List) this.second).get(16));
        list.add(((List) this.second).get(8));
        list.add(((List) this.second).get(23));
        return list;
    }

    /**
     * Same pattern as selectSetOne but needs at least 30 elements, taking indices 3, 4, 5, 21, 10
     * and 29.
     */
    public final ArrayList selectSetTwo() {
        ArrayList list = new ArrayList();
        list.add(((List) this.second).get(3));
        list.add(((List) this.second).get(4));
        list.add(((List) this.second).get(5));
        list.add(((List) this.second).get(21));
        list.add(((List) this.second).get(10));
        list.add(((List) this.second).get(29));
        return list;
    }

    /**
     * outPadding must hold at least four values, read as left, top, right, bottom; {8, 4, 8, 0}
     * gives a Rect with left 8, top 4, right 8, bottom 0, and the list ends up in second.
     */
    public MultiPurposeHandler(List list, int[] outPadding) {
        this.kind = 0;
        this.second = new ArrayList();
        Rect rect = new Rect();
        this.first = rect;
        rect.left = outPadding[0];
        rect.top = outPadding[1];
        rect.right = outPadding[2];
        rect.bottom = outPadding[3];
        this.second = list;
    }

    public MultiPurposeHandler(String str, o9_2 payload) {
        this.kind = 1;
        this.first = str;
        this.second = payload;
    }

    public MultiPurposeHandler(pv callback, mu adapter) {
        this.kind = 2;
        this.first = callback;
        this.second = adapter;
    }

    public MultiPurposeHandler(n90 listener) {
        this.kind = 3;
        this.first = listener;
    }

    @Override
    public final p8.a_2 a_5() {
        dx0 owner = (dx0) this.first;
        hy request = (hy) this.second;
        owner.getClass();
        // The timeout is the Long returned for tk.L9; both return paths below use it in
        // milliseconds.
        long longValue = ((Long) r_2.d.c.a(tk.L9)).longValue();
        ox0 loader = owner.c;
        // Locking on the loader makes the check and set of loader.b one step, so two callers
        // cannot both call loader.a(); a later caller gets a new timed wrapper around the same
        // loader.a.
        synchronized (loader) {
            if (loader.b) {
                return xt1.B(loader.a, longValue, TimeUnit.MILLISECONDS, loader.g);
            }
            loader.b = true;
            loader.h = request;
            loader.a();
            // Only the caller that started the loader attaches the l40 listener, which runs on
            // s30.f when the timed future completes.
            p8.a_2 future = xt1.B(loader.a, longValue, TimeUnit.MILLISECONDS, loader.g);
            future.d(new l40(3, loader), s30.f);
            return future;
        }
    }

    @Override
    public final void d(l5.a_2 error) {
        try {
            ((pv) this.first).u(error.b());
        } catch (RemoteException e) {
            // A RemoteException from the callback is logged here and does not reach the caller.
            h30.e("", e);
        }
    }

    public MultiPurposeHandler(vg2 owner, hw info) {
        this.kind = 7;
        this.first = owner;
        this.second = info;
    }

    @Override
    public final jr1 b(int index, fj0 source, int[] values) {
        ir1 sharedValue = fo2.j;
        hq1 builder = new hq1();
        int position = 0;
        // Adds a single entry, then returns the built list.
        while (true) {
            // A null source throws NullPointerException here, before anything is added.
            source.getClass();
            if (position > 0) {
                return builder.u();
            }
            un2 group = (un2) this.first;
            // values must have at least one element, because position 0 reads values[0], and
            // second must be a String.
            builder.r(new zn2(index, source, position, group, values[position], (String) this.second));
            position++;
        }
    }

    @Override
    public final void f_5(Object target) {
        switch (this.kind) {
            case 4:
                ((m5.c_2) target).k((String) this.first, (String) this.second);
                return;
            // Kinds 7 and 8 only cast the target, so a target of another type still throws
            // ClassCastException.
            case 7: {
                wg2 listener = (wg2) target;
                return;
            }
            case 8: {
                wg2 listener = (wg2) target;
                return;
            }
            default: {
                wg2 listener = (wg2) target;
                // For any kind other than 4, 7 or 8, second must be an et0, which is handed to
                // listener.k.
                et0 event = (et0) this.second;
                listener.k(event);
                int eventValue = event.a;
                return;
            }
        }
    }

    @Override
    public final void o(String event, int code, String detail, boolean flag) {
        qo0 bridge = (qo0) this.first;
        Map params = (Map) this.second;
        bridge.getClass();
        // Only the id from params goes into the message; the four method arguments do not change
        // what is sent.
        HashMap message = new HashMap();
        message.put("messageType", "htmlLoaded");
        message.put("id", params.get("id"));
        bridge.b.b(message);
    }
}
