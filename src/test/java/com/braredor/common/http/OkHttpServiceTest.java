/*
 * Drives Cb_NetApi.feedback against the services from OkHttpService and checks which of the three
 * listener methods each outcome reaches. Outcome records the callback, and await settles Flow
 * until one arrives. feedback builds the parameter map.
 */
package com.braredor.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.image.qnscanocr.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkHttpServiceTest {
    /** What reached the listener: "succ", "fail" or "error", with the bean or the error. */
    static class Outcome implements NetWorkListener<BaseBean<Object>> {
        String kind;
        BaseBean<Object> bean;
        Throwable error;

        public void onSucc(BaseBean<Object> data) { kind = "succ"; bean = data; }

        public void onFail(BaseBean<Object> data) { kind = "fail"; bean = data; }

        public void onNetError(Throwable t) { kind = "error"; error = t; }

        Outcome await() {
            // Stops at the first callback or after 100 settle steps, so a missing reply fails the
            // asserts instead of hanging.
            for (int i = 0; i < 100 && kind == null; i++) Flow.settle(1);
            return this;
        }
    }

    private static Outcome feedback(OkHttpApi api, String content) {
        Map<String, Object> params = new HashMap<>();
        // Leaving content out, rather than sending it as null, is what makes the server refuse the
        // second call.
        if (content != null) params.put("content", content);
        Outcome outcome = new Outcome();
        Cb_NetApi.feedback(api, params, outcome);
        return outcome;
    }

    /** Job 24: a call reaches the server, which answers from the request: success to onSucc, a refusal to onFail. */
    @Test
    public void repliesReachTheirListener() {
        OkHttpApi api = OkHttpService.getInstance().apiService(Flow.app());
        Outcome ok = feedback(api, "扫描很清楚").await();
        assertEquals("succ", ok.kind);
        assertEquals(OkHttpConfig.CODE_SUCC, ok.bean.getCode());
        // The content is five characters long and the count comes back as a Double, hence 5.0.
        assertEquals(5.0, ((Map<?, ?>) ok.bean.getData()).get("received"));

        Outcome refused = feedback(api, null).await();
        assertEquals("fail", refused.kind);
        assertEquals(400, refused.bean.getCode());
        // The refusal's message names the missing field.
        assertTrue(refused.bean.getMsg().contains("content"));
    }

    /** No reply from the server goes to onNetError; no network goes to onFail(null) at once, sending nothing. */
    @Test
    public void networkErrors() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the call cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Outcome gone = feedback(OkHttpService.getInstance().apiService("http://localhost:" + port + "/", Flow.app()), "x").await();
        assertEquals("error", gone.kind);
        assertNotNull(gone.error);

        ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow now reports no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        // No await: with no network, the failure is expected before feedback returns.
        Outcome offline = feedback(OkHttpService.getInstance().apiService(Flow.app()), "x");
        assertEquals("fail", offline.kind);
        assertNull(offline.bean);
    }
}
