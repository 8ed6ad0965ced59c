/*
 * Exercises IxtetoCommunityManager against the shared stub cloud server: registration and login,
 * the stored token, error reasons for a wrong password and an unknown email, aircraft activation,
 * a refused signature, server errors, and uploading a flight file to the drone log book. Each call
 * reports through a listener that completes a CompletableFuture, and await() reads it with a 10 s
 * limit. Because the stub is shared, the tests use distinct emails and serial numbers. The test
 * that swaps the stub's signing secret puts it back in a finally block.
 */
package com.ixteto.sdk10.IxtetoCommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.util.Md5Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;
import stubs.cloud.PersonalCenter;

@RunWith(RobolectricTestRunner.class)
public class IxtetoCommunityManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CloudServer cloud;
    private final IxtetoCommunityManager manager = IxtetoCommunityManager.instance();

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.shared();
        IxtetoBaseApplication.setAppContext(RuntimeEnvironment.getApplication());
    }

    /** "ok", or the failure reason / message, once the listener has heard. */
    private static <T> T await(CompletableFuture<T> result) throws Exception {
        // A missing answer ends in TimeoutException after 10 s, which fails the test instead of
        // hanging it.
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * Completes with "ok" on success or with the IxtetoErrorReson on failure; onStart is ignored,
     * and only the first completion counts.
     */
    private static IxtetoCommunityRequest.IIxtetoCommunityListener listener(CompletableFuture<Object> result) {
        return new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(IxtetoErrorReson reason) {
                result.complete(reason);
            }

            @Override
            public void onSuccess() {
                result.complete("ok");
            }
        };
    }

    /**
     * Completes with the IxtetoCommunityInfo of the logged-in account or with the failure reason.
     */
    private CompletableFuture<Object> login(String email, String password) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        manager.doLogin(email, password, new IxtetoCommunityRequest.IIxtetoCommunityLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(IxtetoErrorReson reason) {
                result.complete(reason);
            }

            @Override
            public void onSuccess(IxtetoCommunityInfo info) {
                result.complete(info);
            }
        });
        return result;
    }

    private CompletableFuture<String> activeStatus(String sn) {
        CompletableFuture<String> result = new CompletableFuture<>();
        manager.doGetActiveStatus(sn, activeListener(result));
        return result;
    }

    /**
     * A failure here carries a message string rather than an IxtetoErrorReson, so the results are
     * "ok" or that message.
     */
    private static IxtetoCommunityRequest.IGetActiveStateListener activeListener(CompletableFuture<String> result) {
        return new IxtetoCommunityRequest.IGetActiveStateListener() {
            @Override
            public void onFailure(String msg) {
                result.complete(msg);
            }

            @Override
            public void onSuccess() {
                result.complete("ok");
            }
        };
    }

    @Test
    public void registeredUserLogsInAndTheTokenIsStored() throws Exception {
        CompletableFuture<Object> registered = new CompletableFuture<>();
        manager.doRegister("pilot@example.com", "secret1", listener(registered));
        assertEquals("ok", await(registered));

        Object info = await(login("pilot@example.com", "secret1"));

        assertEquals("pilot@example.com", ((IxtetoCommunityInfo) info).getIxtetoId());
        String token = TokenManager.getInstance().getToken();
        // The stub maps each issued token to its account, so this shows that the stored token is
        // the one issued for this login.
        assertEquals("pilot@example.com", cloud.personalCenter.tokens.get(token));
        // The token is also saved in shared preferences under TokenManager.SP_TOKEN.
        assertEquals(token, IxtetoSharedPreferencesUtils.getSpValueForString(
                RuntimeEnvironment.getApplication(), TokenManager.SP_TOKEN, ""));
    }

    @Test
    public void wrongPasswordAndUnknownEmailAreTold() throws Exception {
        CompletableFuture<Object> registered = new CompletableFuture<>();
        manager.doRegister("second@example.com", "right", listener(registered));
        // Only completion is awaited; the outcome of registering is not checked here.
        await(registered);

        assertEquals(IxtetoErrorReson.PASSWORD_ERROR, await(login("second@example.com", "wrong")));
        assertEquals(IxtetoErrorReson.EMAIL_NO_REGISTER, await(login("nobody@example.com", "right")));
    }

    @Test
    public void inactiveAircraftIsActivatedThroughTheServer() throws Exception {
        String sn = "SN-ACTIVATE-1";
        // Before activation, the server's reply for this serial is a failure whose message
        // contains "active error".
        assertTrue(await(activeStatus(sn)).contains("active error"));

        CompletableFuture<String> activated = new CompletableFuture<>();
        manager.doActiveAircraft(sn, "", "US", activeListener(activated));
        assertEquals("ok", await(activated));

        assertEquals("ok", await(activeStatus(sn)));
        // The stub records the country passed on activation.
        assertEquals("US", cloud.personalCenter.devices.get(sn).activeCountry);
    }

    @Test
    public void badSignatureIsRefused() throws Exception {
        // The stub now checks signatures with a secret the client does not use, so every request
        // is refused until the finally block restores SIGN_SECRET.
        PersonalCenter.signSecret = "another secret";
        try {
            CompletableFuture<Object> registered = new CompletableFuture<>();
            manager.doRegister("signed@example.com", "pw", listener(registered));

            assertEquals(IxtetoErrorReson.REQUEST_FAIL, await(registered));
            // The refused registration leaves no account on the stub.
            assertFalse(cloud.personalCenter.accounts.containsKey("signed@example.com"));
        } finally {
            PersonalCenter.signSecret = PersonalCenter.SIGN_SECRET;
        }
    }

    @Test
    public void serverErrorIsASystemErrorAndNoActivation() throws Exception {
        // The stub answers the next request to this path with status 500, which login reports as
        // SYSTEM_ERROR.
        cloud.failNext("/personal_center/index.php", 500);
        assertEquals(IxtetoErrorReson.SYSTEM_ERROR, await(login("pilot@example.com", "secret1")));

        cloud.failNext("/personal_center/index.php", 503);
        String failure = await(activeStatus("SN-ACTIVATE-2"));
        // A 503 yields a failure message other than the "active error" of an inactive aircraft, so
        // transport errors and inactive devices stay apart.
        assertTrue(failure, !failure.contains("active error"));
    }

    @Test
    public void finishedFlightIsUploadedToDroneLogBook() throws Exception {
        // The account's plain password is registered on the stub, and the client sends its MD5
        // hash below.
        cloud.platforms.droneLogBookAccounts.put("logger@example.com", "dlb-pass");
        File flight = tmp.newFile("flight_gutma.json");
        // The file holds minimal JSON with an empty flight_logging object under exchange.message.
        Files.write(flight.toPath(), "{\"exchange\":{\"message\":{\"flight_logging\":{}}}}".getBytes(StandardCharsets.UTF_8));

        CompletableFuture<Object> uploaded = new CompletableFuture<>();
        IxtetoCommunityRequest.instance().requestUploadDroneLogBookFile(null, "logger@example.com",
                Md5Utils.getMD5String("dlb-pass"), flight, listener(uploaded));

        assertEquals("ok", await(uploaded));
        // The newest flight the stub received carries the uploaded file's name.
        assertEquals("flight_gutma.json", cloud.platforms.flights.get(cloud.platforms.flights.size() - 1).fileName);
    }
}
