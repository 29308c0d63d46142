/*
 * Logs action a for name n through AnalyticsHelper and checks the last FirebaseAnalytics log line:
 * the event and its action_type are lsp_ff_a, and its content is Bwf_ff_n.
 */
package com.cyneren.wastickerapps.love.stickers.app.ads;

import static org.junit.Assert.assertTrue;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AnalyticsHelperTest extends AppTest {
    @Test
    public void logActionRecordsPrefixedEvent() {
        AnalyticsHelper.getInstance().logAction("n", "a");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Only the newest entry is read, so earlier lines don't matter.
        String event = logs.get(logs.size() - 1).msg;
        assertTrue(event, event.startsWith("lsp_ff_a ") && event.contains("action_type=lsp_ff_a")
                && event.contains("content=Bwf_ff_n"));
    }
}
