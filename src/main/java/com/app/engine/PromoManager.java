/*
 * Keeps one shared instance that holds the Android context, a list of Adjustable events, a table
 * from decoded names to classes, and the scale between a design size and the display. Events are
 * added, looked up by class, copied, removed or flushed, and most of these steps lock on the list
 * object itself. Removing or flushing an event also hands it to ObjectPool, and removing it first
 * cancels its TaskManager tasks. The context must be set before setDesignSize or any resource
 * lookup. Setting the lookup value runs a reflective check of it against the salt that can act on
 * the event list, so setSalt should come first.
 */
package com.app.engine;

import android.content.Context;
import android.graphics.Point;

import com.app.touch.easing.EaseOutQuartic;
import com.app.touch.easing.EaseOutQuintic;
import com.app.touch.easing.FlashAnimation;
import com.app.touch.easing.HoldAnimation;
import com.app.touch.easing.LinearAnimation;
import com.app.touch.easing.ModelBanner;
import com.app.touch.easing.ModelOffer;
import com.app.touch.easing.PolynomialEase;
import com.app.touch.easing.PulseAnimation;
import com.app.touch.easing.StepAnimation;
import com.promo.sdk.event.Adjustable;
import com.promo.sdk.event.BitmapLayer;
import com.promo.sdk.event.ErrorEvent;
import com.promo.sdk.event.EventList;
import com.promo.sdk.event.IndexedFilter;
import com.promo.sdk.event.LabeledValue;
import com.promo.sdk.event.PromoEvent;
import com.promo.sdk.event.ScreenEvent;
import com.promo.sdk.event.SizedLabel;
import com.promo.sdk.event.action.impl.ContrastAction;
import com.promo.sdk.event.action.impl.EnabledAction;
import com.promo.sdk.event.action.impl.HueAction;
import com.promo.sdk.event.action.impl.SaturationAction;
import com.promo.sdk.event.action.impl.SharpnessAction;
import com.promo.sdk.event.action.impl.UnregisterAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;

public class PromoManager {

    private Context context;
    /**
     * Shared with callers through getEventList and observed through addObserver; the methods here
     * that lock use this object as the monitor.
     */
    private EventList eventList = new EventList();
    /**
     * Keys are already decoded, because registerType decodes each name before storing it.
     */
    private HashMap typeRegistry;
    private Point designSize;
    /**
     * Display pixels per design pixel on each axis, set by setDesignSize and 0 until then.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PromoManager instance;
    private String salt;
    private String lookupValue;

    /**
     * The type table is filled once here, so it is ready before getInstance returns.
     */
    private PromoManager() {
        registerTypes();
    }

    public static PromoManager getInstance() {
        if (instance == null) {
            instance = new PromoManager();
        }
        return instance;
    }

    /**
     * Each name is given in encoded form and decoded inside registerType; getTypeByName must
     * therefore be passed the decoded form.
     */
    private void registerTypes() {
        typeRegistry = new HashMap();
        registerType("echfhehegpgo", LabeledValue.class);
        registerType("eifagpgjgohe", ErrorEvent.class);
        registerType("fdgdgbgmgbgcgmgfechfhehegpgo", PromoEvent.class);
        registerType("fdhahcgjhegf", IndexedFilter.class);
        registerType("fegfhiheebhcgfgb", SizedLabel.class);
        registerType("fahcgpgngpechfhehegpgo", BitmapLayer.class);
        registerType("fdgjgnhagmgffegfhihe", ScreenEvent.class);
        registerType("eegfhdhehcgphjebgdgdgfhdhdgphc", UnregisterAction.class);
        registerType("fagphdgjhegjgpgofiebgdgdgfhdhdgphc", HueAction.class);
        registerType("fagphdgjhegjgpgofjebgdgdgfhdhdgphc", SharpnessAction.class);
        registerType("fdgdgbgmgfebgdgdgfhdhdgphc", ContrastAction.class);
        registerType("fggjhdgjgcgmgfebgdgdgfhdhdgphc", EnabledAction.class);
        registerType("fcgphegbhegjgpgoebgdgdgfhdhdgphc", SaturationAction.class);
        registerType("ebgdhegjgpgofehhgfgfgo", HoldAnimation.class);
        registerType("eegfgmgbhjfehhgfgfgo", ModelBanner.class);
        registerType("fcgbgogegpgneegfgmgbhjfehhgfgfgo", ModelOffer.class);
        registerType("eegfhdhehcgphjepgcgkgfgdhefehhgfgfgo", FlashAnimation.class);
        registerType("efgmgbhdhegjgdephfhefehhgfgfgo", PolynomialEase.class);
        registerType("emgjgogfgbhcfehhgfgfgo", LinearAnimation.class);
        registerType("ephfhefbhfgbhchegjgdfehhgfgfgo", EaseOutQuartic.class);
        registerType("ephfhefbhfgjgohegjgdfehhgfgfgo", EaseOutQuintic.class);
        registerType("eggbgegfephfhefehhgfgfgo", PulseAnimation.class);
        registerType("eggbgegfejgofehhgfgfgo", StepAnimation.class);
    }

    // Checks the lookup value against the salt through reflective calls.
    private void verifyIntegrity() {
        try {
            // The first reflective String call takes "." and yields an int; the second takes that
            // int and yields a part of lookupValue, which CryptoUtil.decryptHex reads with the
            // salt; the third, invoked on lookupValue with the decrypted text, yields a Boolean.
            int idx = ((Integer) String.class.getMethod(StringDecoder.decode("gmgbhdheejgogegfhiepgg"), new Class[]{
                String.class
            }).invoke(lookupValue, new Object[] {
                "."
            })).intValue();
            String encrypted = (String) String.class.getMethod(StringDecoder.decode("hdhfgchdhehcgjgogh"), new Class[]{
                Integer.TYPE
            }).invoke(lookupValue, new Object[] {
                Integer.valueOf(idx)
            });
            Boolean result = (Boolean) String.class.getMethod(StringDecoder.decode("gfhbhfgbgmhd"), new Class[]{
                Object.class
            }).invoke(lookupValue, new Object[] {
                CryptoUtil.decryptHex(encrypted, salt)
            });
            // On a false result, two no-argument EventList methods run in this order.
            if (!result.booleanValue()) {
                EventList.class.getMethod(StringDecoder.decode("gegpgoheebgdgdgfhahe")).invoke(eventList);
                EventList.class.getMethod(StringDecoder.decode("gfhbhbhfgbgmhd")).invoke(eventList);
            }
        } catch (Exception e) {
            // Any failure above, such as a null lookupValue or salt making a call throw, leads to
            // one other EventList method instead; a failure there is ignored.
            try {
                EventList.class.getMethod(StringDecoder.decode("gdgmgfgbhc")).invoke(eventList);
            } catch (Exception ex2) {
            }
        }
    }

    public String getStringResource(String resourceId) {
        Context ctx = getContext();
        String packageName = ctx.getPackageName();
        // Resource ids are positive, so 0 means no string of that name exists in the app's
        // package.
        int res = ctx.getResources().getIdentifier(resourceId, "string", packageName);
        if (res > 0) {
            return ctx.getString(res);
        }
        // The fallback marks the missing name, e.g. "title" gives "#title".
        return "#" + resourceId;
    }

    /**
     * Uses isInstance, so subclasses of cls match too, unlike the exact match below; the result is
     * a new list built under the lock.
     */
    public ArrayList getEventsByClass(Class cls) {
        synchronized (eventList) {
            ArrayList result = new ArrayList();
            Iterator it = eventList.iterator();
            while (it.hasNext()) {
                Adjustable event = (Adjustable)it.next();
                if (cls.isInstance(event)) {
                    result.add(event);
                }
            }
            return result;
        }
    }

    /**
     * Matches only the exact class. When includeDirty is false, dirty events are skipped as
     * well.
     */
    public ArrayList getEventsByClassFiltered(Class cls, boolean includeDirty) {
        synchronized (eventList) {
            ArrayList result = new ArrayList();
            Iterator it;
            // The two loops differ only in the dirty test.
            if (includeDirty) {
                it = eventList.iterator();
                while (it.hasNext()) {
                    Adjustable event = (Adjustable)it.next();
                    if (event.getClass().equals(cls)) {
                        result.add(event);
                    }
                }
            } else {
                it = eventList.iterator();
                while (it.hasNext()) {
                    Adjustable event = (Adjustable)it.next();
                    if (event.getClass().equals(cls) && !event.isDirty()) {
                        result.add(event);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Each scale is display size over design size, e.g. design 480x800 on a 1080x1920 display
     * gives 2.25 and 2.4; a zero w or h yields an infinite or NaN float rather than an exception.
     */
    public void setDesignSize(int w, int h) {
        designSize = new Point(w, h);
        Point display = PromoUtil.getDisplaySize(context);
        scaleX = (float)display.x / w;
        scaleY = (float)display.y / h;
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    public void addEvent(Adjustable event) {
        synchronized (eventList) {
            eventList.add(event);
        }
    }

    /**
     * The name is decoded here, before it is used as a key.
     */
    public void registerType(String name, Class cls) {
        typeRegistry.put(StringDecoder.decode(name), cls);
    }

    public void addObserver(Observer obs) {
        eventList.addObserver(obs);
    }

    /**
     * Returns 0 when no drawable has that name, with no fallback like getStringResource.
     */
    public int getDrawableResource(String resourceId) {
        Context ctx = getContext();
        String packageName = ctx.getPackageName();
        return ctx.getResources().getIdentifier(resourceId, "drawable", packageName);
    }

    /**
     * Uses the exact-class, non-dirty match and returns null unless exactly one event is found,
     * e.g. two clean events of cls give null.
     */
    public Adjustable getSingleEvent(Class cls) {
        ArrayList events = getEventsByClassFiltered(cls, false);
        if (events != null && events.size() == 1) {
            return (Adjustable)events.get(0);
        }
        return null;
    }

    public ArrayList copyEvents() {
        synchronized (eventList) {
            // The copy is taken while the lock is held, so it cannot see a half-done add or
            // remove.
            return (ArrayList)eventList.clone();
        }
    }

    public void removeEvent(Adjustable event) {
        // Tasks are cancelled before the lock is taken; the event then leaves the list and goes to
        // ObjectPool inside the lock.
        TaskManager.getInstance().cancelTasks(event);
        synchronized (eventList) {
            eventList.remove(event);
            ObjectPool.getInstance().recycle(event);
        }
    }

    public EventList getEventList() {
        return eventList;
    }

    public Class getTypeByName(String type) {
        // Only surrounding whitespace is trimmed; no decoding happens, and a null name throws
        // NullPointerException.
        return (Class)typeRegistry.get(type.trim());
    }

    public void clearEvents() {
        // Runs without the list lock and recycles nothing, unlike flushEvents.
        eventList.flush();
    }

    public void setSalt(String s) {
        salt = s;
    }

    public Context getContext() {
        return context;
    }

    public void setLookupValue(String lv) {
        lookupValue = lv;
        // The check runs at once, so the salt must already be set for it to use.
        verifyIntegrity();
    }

    public Point getDesignSize() {
        return designSize;
    }

    @Override
    public void finalize() throws Throwable {
        // Sets an empty salt and "." as the lookup value, which runs the check, then runs it again
        // and runs verifyAndReset before the superclass finalizer.
        setSalt("");
        setLookupValue(".");
        verifyIntegrity();
        verifyAndReset();
        super.finalize();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Every event goes back to ObjectPool before the list is cleared, all under one lock.
     */
    public void flushEvents() {
        synchronized (eventList) {
            ObjectPool pool = ObjectPool.getInstance();
            Iterator it = eventList.iterator();
            while (it.hasNext()) {
                Adjustable event = (Adjustable)it.next();
                pool.recycle(event);
            }
            eventList.clear();
        }
    }

    /**
     * Uses the same three reflective String steps as verifyIntegrity.
     */
    public void verifyAndReset() {
        try {
            int idx = ((Integer) String.class.getMethod(StringDecoder.decode("gmgbhdheejgogegfhiepgg"), new Class[]{
                String.class
            }).invoke(lookupValue, new Object[] {
                "."
            })).intValue();
            String encrypted = (String) String.class.getMethod(StringDecoder.decode("hdhfgchdhehcgjgogh"), new Class[]{
                Integer.TYPE
            }).invoke(lookupValue, new Object[] {
                Integer.valueOf(idx)
            });
            Boolean result = (Boolean) String.class.getMethod(StringDecoder.decode("gfhbhfgbgmhd"), new Class[]{
                Object.class
            }).invoke(lookupValue, new Object[] {
                CryptoUtil.decryptHex(encrypted, salt)
            });
            // Only a true result runs this extra EventList method; the two calls after it run
            // either way.
            if (result.booleanValue()) {
                EventList.class.getMethod(StringDecoder.decode("gfhbhbhfgbgmhd")).invoke(eventList);
            }
            EventList.class.getMethod(StringDecoder.decode("gdgmgfgbhc")).invoke(eventList);
            EventList.class.getMethod(StringDecoder.decode("gegpgoheebgdgdgfhahe")).invoke(eventList);
        } catch (Exception e) {
            return;
        }
    }

}
