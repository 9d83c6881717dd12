/*
 * Calls the gift list endpoint through ApiClient's interface against a started ApiServer,
 * subscribing the way the app's screens do. call() records the subscription and the single
 * outcome, waits for both and returns them, so index 1 holds either the parsed response or the
 * ApiError. The test checks each seeded category in order, and checks that an unknown user yields
 * an error carrying the server's text.
 */
package com.meldatra.tmyl.comm.helper;

import static com.meldatra.tmyl.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.google.gson.Gson;
import com.meldatra.tmyl.bean.emums.GiftType;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.request.GiftsRequest;
import com.meldatra.tmyl.bean.response.GiftsResponse;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.comm.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import server.ApiServer;

/** The app's API client over real HTTP to the started backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftListApiTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiClient.setBaseUrl(server.url());
        // The backpack is the signed-in user's.
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"10001\"}", UserVO.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Subscribes as the screens do and returns what the observer saw, in order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<Object> call(Observable<?> request) throws InterruptedException {
        List<Object> events = new ArrayList<>();
        // The raw ApiObserver lets one recorder take any response type, which is why the rawtypes
        // and unchecked warnings are suppressed.
        request.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver() {
            @Override
            public void onSuccess(Object response) {
                events.add(response);
            }

            @Override
            public void onFailure(ApiError error) {
                events.add(error);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                events.add("subscribed");
            }
        });
        // Waiting for at least two events and then asserting exactly two also fails the test if
        // more than one outcome was reported by then.
        waitFor(() -> events.size() >= 2);
        assertEquals(2, events.size());
        // onSubscribe must come first, so the outcome is always at index 1.
        assertEquals("subscribed", events.get(0));
        return events;
    }

    private static List<String> ids(List<GiftVO> gifts) {
        List<String> ids = new ArrayList<>();
        for (GiftVO gift : gifts) {
            ids.add(gift.getId());
        }
        return ids;
    }

    @Test
    public void giftListArrivesWithTheSeededCategoriesAndUnknownUserGetsTheServerText() throws Exception {
        GiftsResponse gifts = (GiftsResponse) call(ApiClient.getApi().giftsList2(new GiftsRequest("10001", GiftVersion.V1))).get(1);
        assertEquals(List.of("g1", "g2", "g3"), ids(gifts.getNormal()));
        // Order matters: the random gift entry is expected third in the normal list.
        assertTrue(gifts.getNormal().get(2).isRandomGiftEntry());
        assertEquals(List.of("g4"), ids(gifts.getVip()));
        assertEquals(List.of("g5"), ids(gifts.getNoble()));
        assertEquals(List.of("g6", "g7"), ids(gifts.getActivityGiftVO().getActivityGift()));
        assertEquals(GiftType.READ_ONLY_GIFT, gifts.getActivityGiftVO().getActivityGift().get(1).getGiftType());
        // The backpack holds gifts that are also listed elsewhere, g2 among the normal gifts and
        // g7 among the activity gifts; it belongs to user 10001, set in setUp.
        assertEquals(List.of("g2", "g7"), ids(gifts.getBackpackGifts()));
        assertEquals("10001", gifts.getUser().getId());

        Object failure = call(ApiClient.getApi().giftsList2(new GiftsRequest("99999", GiftVersion.V1))).get(1);
        // The failure keeps the exact text the server sent.
        assertEquals("用户不存在", ((ApiError) failure).getErrorMessage());
    }
}
