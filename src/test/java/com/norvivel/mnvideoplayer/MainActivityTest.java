/*
 * Drives MainActivity through Robolectric. Each test creates empty files under the emulated
 * external storage, starts the activity with or without the storage permission, and lets the main
 * looper run. It then checks list rows, menus, started intents and files on disk.
 * MainActivity.data is static and outlives each activity, so it is cleared before every test.
 * Helpers lay the RecyclerView out at a fixed size so its rows exist as children, and playedPath
 * starts PlayerActivity from a captured intent to read the path its VideoView was given.
 */
package com.norvivel.mnvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app's jobs from MainActivity's start, on files made in the test's external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Without this, a list scanned in one test would still be there in the next, for example when
     * the permission is denied and no scan replaces it.
     */
    @Before
    public void clearSharedList() {
        MainActivity.data.clear();
    }

    /**
     * Creates an empty file under external storage and makes any missing parent folders.
     * createNewFile returns false for an existing file, so names must not repeat within a test.
     * Contents do not matter, because the scan only checks the extension's MIME type.
     */
    private File file(String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * The permission is granted before the activity is built, so the activity finds it already
     * held instead of requesting it, as start alone does.
     */
    private MainActivity startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start();
    }

    /**
     * The order of these two in MainActivity.data follows the directory listing, so tests compare
     * paths through data instead of assuming a.mp4 comes first.
     */
    private MainActivity startWithTwoVideos() throws IOException {
        file("a.mp4");
        file("b.mp4");
        return startGranted();
    }

    /**
     * setup takes the activity through create, start and resume. Idling the main looper then runs
     * any work the activity posted before the test inspects the views.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Measuring and laying out at 480 by 800 makes the RecyclerView bind the rows that fit that
     * height. Only those rows become children.
     */
    private RecyclerView list(MainActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.my_recycler_view);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    /**
     * Reads the title of each visible row and sorts the titles, so assertions do not depend on
     * listing order. With many videos, only the on-screen rows are returned.
     */
    private List<String> titles(MainActivity activity) {
        RecyclerView recyclerView = list(activity);
        List<String> titles = new ArrayList<>();
        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            TextView title = recyclerView.getChildAt(index).findViewById(R.id.txtTitle);
            titles.add(title.getText().toString());
        }
        titles.sort(null);
        return titles;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * must pass positions that are on screen.
     */
    private View row(MainActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Running a real PlayerActivity with the intent MainActivity fired checks that its "index"
     * extra and MainActivity.data lead to the expected path.
     */
    private String playedPath(Intent intent) {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        return shadowOf(videoView).getVideoPath();
    }

    /**
     * a.mp4 at the root and b.mkv two folders down check the recursive walk. notes.txt does not
     * map to a video type and is left out.
     */
    @Test
    public void listsVideosInStorageAndSubFoldersButNoOtherFiles() throws IOException {
        file("a.mp4");
        file("Movies/trip/b.mkv");
        file("notes.txt");

        MainActivity activity = startGranted();

        assertEquals(Arrays.asList("a.mp4", "b.mkv"), titles(activity));
        for (int position = 0; position < 2; position++) {
            ImageView thumbnail = row(activity, position).findViewById(R.id.imgThumbnail);
            // Glide loads the thumbnail on its own threads and sets it on the main looper.
            for (int wait = 0; wait < 50 && thumbnail.getDrawable() == null; wait++) {
                // Up to 50 polls of 100 ms each gives about five seconds before the assertion
                // fails.
                SystemClock.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void storageWithoutVideosToastsNoVideosFound() throws IOException {
        file("notes.txt");
        startGranted();

        // The whole toast text, punctuation included, is compared exactly.
        assertEquals("No videos found ...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshListsAVideoAddedAfterTheStartAndHidesTheProgressBar() throws IOException {
        file("a.mp4");
        MainActivity activity = startGranted();
        // b.3gp is created after the first scan, so it can only appear through the refresh item.
        // The test then expects scanFlag cleared and the bar invisible, the state
        // collectVideosPaths leaves after a scan MainActivity started.
        file("b.3gp");

        shadowOf(activity).clickMenuItem(R.id.refresh_id);

        assertEquals(Arrays.asList("a.mp4", "b.3gp"), titles(activity));
        assertFalse(MainActivity.scanFlag);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void grantingThePermissionAtFirstStartShowsTheList() throws IOException {
        file("a.mp4");
        MainActivity activity = start();
        // Without the grant, starting leaves a pending request, and this reads which permission it
        // asked for.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The result is delivered by hand with request code 1, because no system dialog runs under
        // Robolectric.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList("a.mp4"), titles(activity));
    }

    @Test
    public void denyingThePermissionLeavesTheListEmptyAndReopeningAsksAgain() throws IOException {
        file("a.mp4");
        MainActivity activity = start();

        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(titles(activity).isEmpty());
        // This check only means something because clearSharedList emptied the static list before
        // the test.
        assertTrue(MainActivity.data.isEmpty());

        // After one denial the system wants a rationale shown; the app must still ask.
        ActivityController<MainActivity> reopened = Robolectric.buildActivity(MainActivity.class);
        // The rationale flag is set before setup, since the permission request happens while the
        // activity is being created.
        shadowOf(reopened.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertNotNull(shadowOf(reopened.setup().get()).getLastRequestedPermission());
    }

    @Test
    public void tappingTheSecondRowPlaysItsFile() throws IOException {
        MainActivity activity = startWithTwoVideos();

        row(activity, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 must send index 1. The path is checked through data because listing order is not
        // fixed.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(MainActivity.data.get(1).getPath(), playedPath(intent));
    }

    @Test
    public void playInTheBottomMenuPlaysTheLongPressedRow() throws IOException {
        MainActivity activity = startWithTwoVideos();
        // The long press selects row 0, and the bottom menu's play button acts on that selection.
        row(activity, 0).performLongClick();

        activity.findViewById(R.id.video_play_id).performClick();

        assertEquals(MainActivity.data.get(0).getPath(), playedPath(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void longPressShowsTheBottomMenuAndThatRowsCheckbox() throws IOException {
        MainActivity activity = startWithTwoVideos();

        row(activity, 1).performLongClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_menu_id).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.checkBox).getVisibility());
        // The other rows must keep their checkbox GONE, not merely INVISIBLE.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.checkBox).getVisibility());
    }

    @Test
    public void theLongPressedRowsCheckboxStaysWithItsVideoWhileScrolling() throws IOException {
        for (int index = 0; index < 30; index++) {
            // Thirty rows are far more than fit in 800 pixels, so scrolling forces row holders to
            // be recycled.
            file("v" + index + ".mp4");
        }
        MainActivity activity = startGranted();
        row(activity, 0).performLongClick();
        RecyclerView recyclerView = list(activity);

        // One row at a time, so row 0's holder is recycled for a row further down.
        for (int step = 0; step < 10; step++) {
            // Ten steps of 80 pixels move a full 800-pixel screen down, taking row 0 off screen.
            // Any visible checkbox now would have been carried over by a recycled holder.
            recyclerView.scrollBy(0, 80);
        }
        for (int index = 0; index < recyclerView.getChildCount(); index++) {
            assertEquals(View.GONE, recyclerView.getChildAt(index).findViewById(R.id.checkBox).getVisibility());
        }
        for (int step = 0; step < 10; step++) {
            recyclerView.scrollBy(0, -80);
        }
        // Scrolling back brings row 0 in again, and its checkbox must be rebound as visible from
        // the row's own state.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.checkBox).getVisibility());
    }

    @Test
    public void shareSendsTheLongPressedRowsFileThroughAChooser() throws IOException {
        MainActivity activity = startWithTwoVideos();
        row(activity, 1).performLongClick();

        activity.findViewById(R.id.video_share_id).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream must be a file URI of the long-pressed row's path, sent inside a chooser
        // rather than directly.
        assertEquals(Uri.fromFile(new File(MainActivity.data.get(1).getPath())), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesCheckedFilesAndRowsOnly() throws IOException {
        File a = file("a.mp4");
        File b = file("b.mp4");
        MainActivity activity = startGranted();
        // This finds which position holds a.mp4, since listing order is not fixed, so the row
        // checked is a's.
        int position = MainActivity.data.get(0).getPath().equals(a.getPath()) ? 0 : 1;
        row(activity, position).performLongClick();
        ((CheckBox) row(activity, position).findViewById(R.id.checkBox)).performClick();

        activity.findViewById(R.id.video_delete_id).performClick();

        assertFalse(a.exists());
        assertTrue(b.exists());
        // Robolectric records paths handed to the media scanner, and the deleted file's path must
        // be among them.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getPath()));
        assertEquals(Arrays.asList("b.mp4"), titles(activity));
        // The selected row may be gone, so play and share go with the menu.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_menu_id).getVisibility());
    }

    @Test
    public void backFirstClosesTheBottomMenuAndClearsChecksThenFinishes() throws IOException {
        file("a.mp4");
        MainActivity activity = startGranted();
        row(activity, 0).performLongClick();
        ((CheckBox) row(activity, 0).findViewById(R.id.checkBox)).performClick();
        // The checkbox click alone is what sets the model's flag.
        assertTrue(MainActivity.data.get(0).isChecked());

        // The first back press only leaves selection mode: the menu hides, the model and checkbox
        // are unchecked, and the activity stays open.
        activity.onBackPressed();

        assertEquals(View.GONE, activity.findViewById(R.id.bottom_menu_id).getVisibility());
        assertFalse(MainActivity.data.get(0).isChecked());
        assertFalse(((CheckBox) row(activity, 0).findViewById(R.id.checkBox)).isChecked());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();

        // With nothing selected, back finishes the activity as usual.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = startGranted();

        shadowOf(activity).clickMenuItem(R.id.rate_id);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address is compared as an exact string, package id included.
        assertEquals("https://play.google.com/store/apps/details?id=com.norvivel.mnvideoplayer", intent.getDataString());
    }

    @Test
    public void feedbackMailsBothAddressesOnlyWhenAMailAppExists() {
        MainActivity activity = startGranted();
        shadowOf(activity).clickMenuItem(R.id.bug_id);
        // With no app resolving a mailto SENDTO intent, the bug item starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registering an activity for a bare "mailto:" SENDTO intent makes resolution succeed, so
        // both mail items now start an intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        String[] addresses = {"feedback@example.com", "support@example.com"};

        shadowOf(activity).clickMenuItem(R.id.recommendation_id);
        Intent recommendation = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clickMenuItem(R.id.bug_id);
        Intent bug = shadowOf(activity).getNextStartedActivity();

        for (Intent intent : new Intent[]{recommendation, bug}) {
            assertNotNull(intent);
            assertEquals(Intent.ACTION_SENDTO, intent.getAction());
            assertEquals("mailto:", intent.getDataString());
            assertTrue(Arrays.equals(addresses, intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        }
        // Both subjects end in a space, and the comparison is exact.
        assertEquals("My Recommendations about the App ", recommendation.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I found this bug in this App ", bug.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
