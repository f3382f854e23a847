/*
 * Static helpers behind a promotion feature: display size, network and package checks, HTTP
 * fetches of one text line and of a bitmap, a banner built from pooled objects, and a store link.
 * Settings come from HandlerRegistry once loadSettings runs; until then getPromoId returns null,
 * so canShowPromo is false and checkSettingsMatch is true. getPromoId names a package only when it
 * is not installed on the device, and canShowPromo, openPromoLink and checkSettingsMatch all build
 * on it. Most helpers read the context from PromoManager, so it must hold one first.
 */
package com.app.engine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import com.app.analytics.AnalyticsTracker;
import com.promo.sdk.data.DataSource;
import com.promo.sdk.data.HandlerRegistry;
import com.promo.sdk.event.BitmapLayer;
import com.d.acuidade.visual.MainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

public class PromoUtil {

    /**
     * Both filled by loadSettings from handlers 2 and 1.
     */
    private static DataSource settings;
    private static DataSource fallbackSettings;
    private static int popupState;

    static {
        popupState = -1;
    }

    public static Point getDisplaySize(Context ctx) {
        Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return readDisplaySize(display);
    }

    private static Point readDisplaySize(Display display) {
        Point point = new Point();
        try {
            // Display.getSize exists only from API level 13, so older platforms throw
            // NoSuchMethodError and fall back to the older width and height getters.
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * The popup call runs when the session count is a multiple of interval, e.g. interval 5 fires
     * at counts 5, 10 and 15; an interval of 0 throws ArithmeticException.
     */
    public static void showPopupEvery(int interval) {
        long popupCount = AnalyticsTracker.getInstance().nextSessionCount();
        if (isPopupEnabled() && popupCount % interval == 0L) {
            com.appbrain.e_2.a().a(PromoManager.getInstance().getContext());
        }
    }

    public static boolean isNetworkAvailable() {
        Context ctx = PromoManager.getInstance().getContext();
        ConnectivityManager connMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connMgr.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network.
        return net != null && net.isConnected();
    }

    public static boolean isPackageInstalled(String packageId) {
        PackageManager pm = PromoManager.getInstance().getContext().getPackageManager();
        try {
            pm.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "*" matches any non-null value; otherwise the test is whether value occurs in filter
     * ignoring case, e.g. value "br" in filter "PT,BR" matches, and a null value or filter never
     * matches.
     */
    private static boolean matchesFilter(String value, String filter) {
        if (value != null && filter != null) {
            boolean match = "*".equals(filter);
            return match || filter.toUpperCase().contains(value.toUpperCase());
        } else {
            return false;
        }
    }

    /**
     * Draws each of length characters from the 36 digits and upper-case letters, and the result is
     * appended to request URLs so each request is different.
     */
    public static String randomString(int length) {
        Random rng = new Random();
        String charset = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(charset.charAt(rng.nextInt(charset.length())));
        }
        return sb.toString();
    }

    public static String capitalize(String s) {
        // Throws on an empty string, since there is no first character.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static boolean checkSettingsMatch() {
        if (settings != null) {
            // The MATCH_VALUE_KEY setting is passed as the value and the MATCH_FILTER_KEY setting as
            // the pattern. Missing settings or no promo id count as a match.
            String value = settings.getString(PromptKeys.MATCH_VALUE_KEY);
            String filter = settings.getString(PromptKeys.MATCH_FILTER_KEY);
            // With settings present and a promo id, a missing value or filter makes matchesFilter
            // false, so the result is false.
            if (getPromoId() != null && !matchesFilter(value, filter)) {
                return false;
            }
        }
        return true;
    }

    public static Bitmap downloadBitmap(String path) {
        HttpURLConnection conn = null;
        BufferedInputStream stream = null;
        try {
            // The URL is the promo.server system property or the built-in default, then path,
            // PromptKeys.CACHE_PARAM and six random characters.
            conn = (HttpURLConnection) new URL(System.getProperty("promo.server", StringDecoder.decode("gihehehahddkcpcpgegmcogehcgphagcgphihfhdgfhcgdgpgohegfgohecogdgpgncphfcpdcdgdgdgdhdjdadfdacp")) + path + PromptKeys.CACHE_PARAM + randomString(6)).openConnection();
            stream = new BufferedInputStream(conn.getInputStream());
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
            // Any failure is printed and returns null; BitmapFactory.decodeStream also returns
            // null for data it cannot decode.
            return null;
        } finally {
            // The stream is closed before the connection is dropped, and each runs only if it was
            // created.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static String getPromoId() {
        if (settings != null) {
            String name = settings.getString(PromptKeys.PROMO_PACKAGE_KEY);
            // A package that is already installed gives null, so only packages not on the device
            // are promoted.
            if (!isPackageInstalled(name)) {
                return name;
            }
        }
        return null;
    }

    public static String fetchText(String path) {
        BufferedReader br = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(System.getProperty("promo.server", StringDecoder.decode("gihehehahddkcpcpgegmcogehcgphagcgphihfhdgfhcgdgpgohegfgohecogdgpgncphfcpdcdgdgdgdhdjdadfdacp")) + path + PromptKeys.CACHE_PARAM + randomString(6)).openConnection();
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only the first line is returned; a failure gives null, and so does an empty body,
            // since readLine returns null at end of stream.
            return br.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static boolean canShowPromo() {
        // getPromoId runs before the network test, so the package lookup happens even when
        // offline.
        String promoId = getPromoId();
        return isNetworkAvailable() && promoId != null;
    }

    public static void openPromoLink() {
        if (isNetworkAvailable()) {
            Context ctx = PromoManager.getInstance().getContext();
            String pid = getPromoId();
            // The view intent is started only for a non-blank id, but the analytics event below is
            // sent whenever the network is up.
            if (pid != null && !"".equals(pid.trim())) {
                String utmSource = Uri.encode(buildAppName());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode("gngbhcglgfhedkcpcpgegfhegbgjgmhddpgjgedn") + pid + StringDecoder.decode("cghcgfgggfhchcgfhcdnhfhegnfphdgphfhcgdgfcfddee") + utmSource));
                ctx.startActivity(intent);
            }
            AnalyticsTracker.getInstance().trackEventValue("Promotion", "userClicked", pid + " " + isPackageInstalled(pid));
        }
    }

    public static String buildAppName() {
        Context ctx = PromoManager.getInstance().getContext();
        String packageName = ctx.getPackageName();
        // Capitalized package segments are joined from index 2 up to the last, at most index 6,
        // e.g. "com.example.eye.test" gives "Eye Test"; with fewer than three segments nothing is
        // appended and setLength(-1) throws.
        String parts[] = packageName.split("\\.");
        int num = parts.length - 1;
        num = num <= 6 ? num : 6;
        StringBuffer sb = new StringBuffer();
        for (int i = 2; i <= num; i++) {
            sb.append(capitalize(parts[i]));
            sb.append(" ");
        }
        int tail = sb.length() - 1;
        // Drops the space added after the last segment.
        sb.setLength(tail);
        return sb.toString();
    }

    /**
     * Must run before the helpers that read settings, or they behave as if no settings exist.
     */
    public static void loadSettings() {
        settings = HandlerRegistry.getInstance().getHandler(2);
        fallbackSettings = HandlerRegistry.getInstance().getHandler(1);
    }

    public static void showOurAppPromo() {
        if (canShowPromo()) {
            Point designSize = PromoManager.getInstance().getDesignSize();
            // The banner goes at y 753 when the design is taller than or as tall as it is wide,
            // and at y 5 otherwise; setDesignSize must have been called first.
            int posY = designSize.y >= designSize.x ? 753 : 5;
            ObjectPool pool = ObjectPool.getInstance();
            BitmapLayer logo = (BitmapLayer)pool.obtainConfigured(BitmapLayer.class, "PROMO_ACTION", 5, posY, 470, 42, HandlerRegistry.getInstance().getHandler(3).getString("msgViewOurApp"));
            int colors[] = {
                1999323739, 1999331931, 2007712347, 1999323819
            };
            int idx = (new Random()).nextInt(colors.length);
            logo.setColor(colors[idx]);
            logo.setEnabled(true);
            // The label comes from the server for the device language and replaces the handler 3
            // message only if a line was fetched.
            String title = fetchText(PromptKeys.PROMO_TEXT_PATH + Locale.getDefault().getLanguage());
            if (title != null) {
                logo.setLabel(title);
            }
            Bitmap bitmap = downloadBitmap(PromptKeys.PROMO_IMAGE_PATH);
            // Both fetches run on the calling thread, and the bitmap is set even when the download
            // returned null.
            logo.setBitmap(bitmap);
        }
    }

    public static void showPromoOnUi() {
        // The context held by PromoManager must be a MainActivity, or the cast throws.
        MainActivity activity = (MainActivity)PromoManager.getInstance().getContext();
        activity.runOnUiThread(new PromoViewRunnable(activity));
    }

    public static boolean isPopupEnabled() {
        // The "popup" setting enables popups only when it equals "YES", ignoring case.
        return settings != null &&
                "YES".equalsIgnoreCase(settings.getString("popup"));
    }

}
