package com.dradatro.tagou;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** CallActivity that also records what BaseParentsActivity.back routes to it. */
public class HttpCallActivity extends CallActivity {
    final List<String> results = new ArrayList<>();

    @Override
    public void backSuccessHttp(String data, int url, Map<String, String> params) {
        super.backSuccessHttp(data, url, params);
        results.add("success " + url + " " + data);
    }

    @Override
    public void backFailureHttp(String data, int url, Map<String, String> params) {
        super.backFailureHttp(data, url, params);
        results.add("failure " + url + " " + data);
    }
}
