/*
 * Lets a test read the HTTP outcomes a CallActivity receives: each override runs the inherited
 * handling first, then appends a line such as "success 200 ok" to results.
 */
package com.dradatro.tagou;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** CallActivity that also records what BaseParentsActivity.back routes to it. */
public class HttpCallActivity extends CallActivity {
    /**
     * Kept in arrival order and never cleared, so one activity instance collects every outcome it
     * is handed.
     */
    final List<String> results = new ArrayList<>();

    @Override
    public void backSuccessHttp(String data, int resultCode, Map<String, String> params) {
        super.backSuccessHttp(data, resultCode, params);
        results.add("success " + resultCode + " " + data);
    }

    @Override
    public void backFailureHttp(String data, int resultCode, Map<String, String> params) {
        super.backFailureHttp(data, resultCode, params);
        results.add("failure " + resultCode + " " + data);
    }
}
