/*
 * Checks how ServerCheckActivity splits the "popup_message" extra between its title view
 * TextView_SC01 and its body view TextView_SC02. Each test puts a message on an intent, builds the
 * activity through create, start and resume with that intent, and reads both views back.
 */
package com.belririx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerCheckActivityTest {
    /** The maintenance message "title/body" is split at its first slash into the two text views. */
    @Test
    public void showsTitleAndBodyOfTheMaintenanceMessage() {
        // The body keeps the later slash of "02:00/04:00", which tells a split at the first slash
        // apart from a split at every slash.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerCheckActivity.class)
                .putExtra("popup_message", "점검 안내/오늘 02:00/04:00 점검");
        ServerCheckActivity activity = Robolectric.buildActivity(ServerCheckActivity.class, intent).setup().get();
        assertEquals("점검 안내", ((TextView) activity.findViewById(R.id.TextView_SC01)).getText().toString());
        assertEquals("오늘 02:00/04:00 점검", ((TextView) activity.findViewById(R.id.TextView_SC02)).getText().toString());
    }

    /** A message without a slash is all body, under an empty title. */
    @Test
    public void messageWithoutASlashIsAllBody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerCheckActivity.class)
                .putExtra("popup_message", "서버 점검 중입니다.");
        ServerCheckActivity activity = Robolectric.buildActivity(ServerCheckActivity.class, intent).setup().get();
        // With no slash, the title is the empty string rather than a copy of the message.
        assertEquals("", ((TextView) activity.findViewById(R.id.TextView_SC01)).getText().toString());
        assertEquals("서버 점검 중입니다.", ((TextView) activity.findViewById(R.id.TextView_SC02)).getText().toString());
    }
}
