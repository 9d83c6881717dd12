/*
 * Checks the device fields that BaseRequest and PrivacyRequest carry, by serializing each with
 * Gson and reading the JSON. The install id is created once, stored in preferences and shared by
 * both classes until the store is cleared. The phone ids and network type are captured at
 * construction, and refreshPhoneInfo later rereads only the phone ids. Robolectric shadows supply
 * the permission, the network and the IMEIs.
 */
package com.meldatra.tmyl.bean.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.comm.lib.prefs.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceRequestTest {

    /**
     * Gson turns the request's fields into a JsonObject, so the tests see the fields as they would
     * be serialized.
     */
    private static JsonObject json(Object request) {
        return new Gson().toJsonTree(request).getAsJsonObject();
    }

    @Test
    public void bothRequestsReportOneInstallIdKeptInPreferences() {
        JsonObject first = json(new BaseRequest());
        String id = first.get("installId").getAsString();
        assertNotNull(id);
        // The id is saved under installId, so later requests of either class read it back instead
        // of making a new one.
        assertEquals(id, PreferenceManager.getInstance().getString("installId", null));
        assertEquals(id, json(new BaseRequest()).get("installId").getAsString());
        assertEquals(id, json(new PrivacyRequest()).get("installId").getAsString());

        // A cleared store gives a new id, which both classes then share.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        // commit() writes synchronously, so this request already sees an empty store and generates
        // a fresh id.
        String second = json(new PrivacyRequest()).get("installId").getAsString();
        assertNotEquals(id, second);
        assertEquals(second, json(new BaseRequest()).get("installId").getAsString());
    }

    @Test
    public void refreshPhoneInfoRereadsOnlyThePhoneIds() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted and a connected Wi-Fi network is made active before the
        // request is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Built before any activity exists: no phone ids yet.
        BaseRequest request = new BaseRequest();
        JsonObject before = json(request);
        // No activity exists yet, so the IMEI field is the empty string while the network type is
        // already WIFI.
        assertEquals("", before.get("imei").getAsString());
        assertEquals("WIFI", before.get("networkType").getAsString());

        // The IMEIs are set for slots 0 and 1 on the TelephonyManager of a running activity, and
        // the active network is then removed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei(0, "860000000000001");
        shadowOf(tm).setImei(1, "860000000000002");
        shadowOf(cm).setActiveNetworkInfo(null);

        // After the refresh both IMEIs come from the shadow, yet networkType stays WIFI although
        // the network is gone, and the install id is unchanged.
        request.refreshPhoneInfo();
        JsonObject after = json(request);
        assertEquals("860000000000001", after.get("imei").getAsString());
        assertEquals("860000000000002", after.get("imei2").getAsString());
        assertEquals("WIFI", after.get("networkType").getAsString());
        assertEquals(before.get("installId"), after.get("installId"));
        // A new PrivacyRequest reads the current values.
        JsonObject privacy = json(new PrivacyRequest());
        assertEquals("860000000000001", privacy.get("imei").getAsString());
        // With no active network, a freshly built request reports NONE.
        assertEquals("NONE", privacy.get("networkType").getAsString());
    }
}
