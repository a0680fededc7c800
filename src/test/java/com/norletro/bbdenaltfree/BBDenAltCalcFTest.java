/*
 * Drives BBDenAltCalcF under Robolectric the way a user would, then reads the result TextViews.
 * tap sends real down and up touch events with looper time between them, drag calls the seek bar's
 * own listener around setProgress, and tabs are clicked with performClick. The controller field
 * holds the activity being driven, so a test can take it through pause, stop and destroy and then
 * build a fresh one. Seeded settings must be committed before buildActivity, because setup runs
 * the start of the lifecycle that reads them back.
 */
package com.norletro.bbdenaltfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The calculator screen through the real activity. Expected results were worked out by hand from
 * the code's formulas. open() starts from saved settings of 60 °F, dew point 50 °F, 1013 hPa,
 * pressure altitude 0 ft and elevation 0 ft, on the dew point method.
 */
@RunWith(RobolectricTestRunner.class)
public class BBDenAltCalcFTest {

    /**
     * The last activity built by a test; set by each open and replaced during the restart in
     * settingsAreKeptBetweenRuns.
     */
    private ActivityController<BBDenAltCalcF> controller;

    /** Saves settings as an earlier run's onPause would, in slider units, then opens. */
    private BBDenAltCalcF openWithSaved(int temp, int dp, int alt, int pa, int ae, int daMode) {
        // commit writes synchronously, so the values are stored before the activity is built. In
        // slider units as these tests use them, temperature and dew point are °F + 70 (130 is 60
        // °F) and the altimeter is hPa - 810 (203 is 1013 hPa). Pressure altitude and elevation
        // are ft + 2500. daMode 1 is the dew point method and 2 the pressure altitude method.
        RuntimeEnvironment.getApplication().getSharedPreferences("dpref_file", Context.MODE_PRIVATE).edit()
                .putInt("temp", temp).putInt("dp", dp).putInt("alt", alt)
                .putInt("pa", pa).putInt("ae", ae).putInt("daMode", daMode).commit();
        controller = Robolectric.buildActivity(BBDenAltCalcF.class).setup();
        return controller.get();
    }

    private BBDenAltCalcF open() {
        return openWithSaved(130, 120, 203, 2500, 2500, 1);
    }

    private static String text(BBDenAltCalcF a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertResult(BBDenAltCalcF a, String ft, String m) {
        assertEquals(ft, text(a, R.id.TextViewDADataFt));
        assertEquals(m, text(a, R.id.TextViewDADataM));
    }

    private static void touch(BBDenAltCalcF a, int id, int action) {
        // Dispatches one event with the given action at the view's origin, so the button's touch
        // handling receives it as it would from the screen.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static void tap(BBDenAltCalcF a, int id) {
        touch(a, id, MotionEvent.ACTION_DOWN);
        // Down and up are separated by looper time so the press counts as a short tap. The
        // trailing 500 ms lets work the press posted to the main looper run before the caller
        // checks readings, so a stray repeat would show.
        idle(10);
        touch(a, id, MotionEvent.ACTION_UP);
        idle(500);
    }

    private static void drag(BBDenAltCalcF a, int id, int progress) {
        SeekBar bar = (SeekBar) a.findViewById(id);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        // Calling start and stop tracking around setProgress mirrors a finger drag, so work done
        // on release runs as it would on a device.
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void dewPointMethodGivesDensityAltitude() {
        // 95 °F (35 °C), dew point 60 °F (16 °C), 1010 hPa, elevation 5000 ft
        BBDenAltCalcF a = openWithSaved(165, 130, 200, 2500, 7500, 1);
        assertEquals("1010", text(a, R.id.TextViewHpa));
        assertResult(a, "8702", "2652");
    }

    @Test
    public void pressureAltitudeMethodGivesDensityAltitude() {
        // PA 5000 ft, 77 °F (25 °C), elevation 5000 ft: 5000 + 120 * (25 - 5.1)
        BBDenAltCalcF a = openWithSaved(147, 120, 203, 7500, 7500, 2);
        // 7388 ft × 0.3048 = 2251.9, shown as 2252 m.
        assertResult(a, "7388", "2252");
    }

    @Test
    public void firstStartWithNothingSavedOpensOnTheInitialValues() {
        // A fresh Robolectric application has no saved preferences, so this shows the values the
        // activity falls back to; they match what open() seeds.
        controller = Robolectric.buildActivity(BBDenAltCalcF.class).setup();
        BBDenAltCalcF a = controller.get();
        assertEquals("60", text(a, R.id.TextViewDegF));
        assertEquals("50", text(a, R.id.TextViewDPDegF));
        assertEquals("1013", text(a, R.id.TextViewHpa));
        assertEquals("0", text(a, R.id.TextViewPaFtNum));
        assertEquals("0", text(a, R.id.TextViewAhFtNum));
        assertResult(a, "283", "86");
    }

    @Test
    public void tappingTabsSwitchesMethodAndKeepsReadings() {
        BBDenAltCalcF a = open();
        assertResult(a, "283", "86");
        // Raises elevation to 10 ft, which moves the result once the pressure altitude method uses
        // it.
        tap(a, R.id.ButtonAhPlus);

        a.findViewById(R.id.TextViewDAPa).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.RelativeLayoutDP).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.RelativeLayoutAlt).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.RelativeLayoutPa).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.TextViewPaWarn).getVisibility());
        int active = a.getResources().getColor(R.color.da_active);
        int inactiveText = a.getResources().getColor(R.color.da_inactive_text);
        assertEquals(active, ((ColorDrawable) a.findViewById(R.id.TextViewDAPa).getBackground()).getColor());
        assertEquals(inactiveText, ((TextView) a.findViewById(R.id.TextViewDADp)).getCurrentTextColor());
        // 0 ft + 120 * (16 °C - 14.98 °C standard at 10 ft)
        assertEquals("10", text(a, R.id.TextViewAhFtNum));
        // 122.4 ft is shown as 122; 122 × 0.3048 = 37.2 m, shown as 37.
        assertResult(a, "122", "37");

        a.findViewById(R.id.TextViewDADp).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.RelativeLayoutDP).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.RelativeLayoutPa).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.TextViewPaWarn).getVisibility());
        assertEquals(active, ((ColorDrawable) a.findViewById(R.id.TextViewDADp).getBackground()).getColor());
        assertEquals(inactiveText, ((TextView) a.findViewById(R.id.TextViewDAPa)).getCurrentTextColor());
        // Back on the dew point method, the 10 ft elevation gives 295 ft, up from 283 before the
        // tap.
        assertResult(a, "295", "90");
    }

    @Test
    public void eachButtonStepsOnceOnATap() {
        BBDenAltCalcF a = open();
        tap(a, R.id.ButtonDPPlus);
        assertEquals("51", text(a, R.id.TextViewDPDegF));
        // (51 - 32) × 5 / 9 = 10.6, shown rounded as 11 °C.
        assertEquals("11", text(a, R.id.TextViewDPDegC));
        assertResult(a, "294", "90");
        tap(a, R.id.ButtonTempMinus);
        assertEquals("59", text(a, R.id.TextViewDegF));
        assertEquals("15", text(a, R.id.TextViewDegC));
        tap(a, R.id.ButtonAltPlus);
        assertEquals("1014", text(a, R.id.TextViewHpa));
        // 1014 hPa × 0.02953 = 29.94 inHg.
        assertEquals("29.94", text(a, R.id.TextViewHg));
        tap(a, R.id.ButtonAhMinus);
        assertEquals("-10", text(a, R.id.TextViewAhFtNum));
        // -10 ft × 0.3048 = -3.05, shown as -3 m.
        assertEquals("-3", text(a, R.id.TextViewAhMeNum));
        // Switches to the pressure altitude method so its controls are on screen before its plus
        // button is tapped.
        a.findViewById(R.id.TextViewDAPa).performClick();
        tap(a, R.id.ButtonPaPlus);
        assertEquals("10", text(a, R.id.TextViewPaFtNum));
        assertEquals("3", text(a, R.id.TextViewPaMeNum));
    }

    @Test
    public void holdingAButtonRepeatsAfterTheDelayUntilReleased() {
        BBDenAltCalcF a = open();
        touch(a, R.id.ButtonTempPlus, MotionEvent.ACTION_DOWN);
        // After 800 ms of holding, the first step has happened but no repeat yet.
        idle(800);
        assertEquals("61", text(a, R.id.TextViewDegF));
        idle(1000);
        touch(a, R.id.ButtonTempPlus, MotionEvent.ACTION_UP);
        int held = Integer.parseInt(text(a, R.id.TextViewDegF));
        // A further second of holding must give repeated steps, enough to pass 70 °F from the 60
        // °F start.
        assertTrue(held > 70);
        assertEquals(String.valueOf(Math.round((held - 32) * 5 / 9f)), text(a, R.id.TextViewDegC));
        assertTrue(Integer.parseInt(text(a, R.id.TextViewDADataFt)) > 283);
        // Another second passes after release with no change, so repeating stopped on ACTION_UP.
        idle(1000);
        assertEquals(String.valueOf(held), text(a, R.id.TextViewDegF));
    }

    @Test
    public void stepsStopAtTheSliderEnds() {
        // Each value starts at its slider end: 210 is 140 °F, 10 is -60 °F dew point, 310 is 1120
        // hPa, 18990 is 16490 ft elevation and 1010 is -1490 ft pressure altitude. Each tap then
        // pushes past that end.
        BBDenAltCalcF a = openWithSaved(210, 10, 310, 1010, 18990, 1);
        tap(a, R.id.ButtonTempPlus);
        tap(a, R.id.ButtonDPMinus);
        tap(a, R.id.ButtonAltPlus);
        tap(a, R.id.ButtonAhPlus);
        tap(a, R.id.ButtonPaMinus);
        assertEquals("140", text(a, R.id.TextViewDegF));
        assertEquals("-60", text(a, R.id.TextViewDPDegF));
        assertEquals("1120", text(a, R.id.TextViewHpa));
        assertEquals("16490", text(a, R.id.TextViewAhFtNum));
        assertEquals("-1490", text(a, R.id.TextViewPaFtNum));
    }

    @Test
    public void draggingASliderMovesItsReadingsAndReleaseRecomputes() {
        BBDenAltCalcF a = open();
        // 200 - 70 = 130 °F; (130 - 32) × 5 / 9 = 54.4, shown as 54 °C.
        drag(a, R.id.SeekBarTemp, 200);
        assertEquals("130", text(a, R.id.TextViewDegF));
        assertEquals("54", text(a, R.id.TextViewDegC));
        assertResult(a, "4435", "1352");
    }

    @Test
    public void draggedValuesAreHeldInsideEachSliderRange() {
        BBDenAltCalcF a = open();
        // Each drag asks for a progress outside the reading's range. The checks below expect
        // progress 0 on the altimeter bar to read 820 hPa and 20000 on the elevation bar to read
        // 16500 ft.
        drag(a, R.id.SeekBarTemp, 220);
        drag(a, R.id.SeekBarDP, 0);
        drag(a, R.id.SeekBarAlt, 0);
        drag(a, R.id.SeekBarAh, 20000);
        assertEquals("140", text(a, R.id.TextViewDegF));
        assertEquals("-60", text(a, R.id.TextViewDPDegF));
        assertEquals("820", text(a, R.id.TextViewHpa));
        // 820 hPa × 0.02953 = 24.21 inHg.
        assertEquals("24.21", text(a, R.id.TextViewHg));
        assertEquals("16500", text(a, R.id.TextViewAhFtNum));
        // 16500 ft × 0.3048 = 5029.2, shown as 5029 m.
        assertEquals("5029", text(a, R.id.TextViewAhMeNum));
        a.findViewById(R.id.TextViewDAPa).performClick();
        drag(a, R.id.SeekBarPa, 0);
        assertEquals("-1490", text(a, R.id.TextViewPaFtNum));
        // -1490 ft × 0.3048 = -454.2, shown as -454 m.
        assertEquals("-454", text(a, R.id.TextViewPaMeNum));
    }

    @Test
    public void settingsAreKeptBetweenRuns() {
        BBDenAltCalcF a = open();
        tap(a, R.id.ButtonTempPlus);
        tap(a, R.id.ButtonAhPlus);
        a.findViewById(R.id.TextViewDAPa).performClick();
        String ft = text(a, R.id.TextViewDADataFt);
        // Ending this activity's lifecycle stores its settings, and the activity built next must
        // read them back.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(BBDenAltCalcF.class).setup();
        BBDenAltCalcF b = controller.get();
        assertEquals("61", text(b, R.id.TextViewDegF));
        assertEquals("10", text(b, R.id.TextViewAhFtNum));
        assertEquals(View.VISIBLE, b.findViewById(R.id.RelativeLayoutPa).getVisibility());
        // Same inputs and the same method after the restart, so the result matches the one read
        // before it.
        assertEquals(ft, text(b, R.id.TextViewDADataFt));
    }

    @Test
    public void paidVersionLinkOpensTheStorePage() {
        BBDenAltCalcF a = open();
        a.findViewById(R.id.TextViewPB).performClick();
        // The link is expected to start a market-scheme view intent for the paid package.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.norletro.bbdenaltpro", intent.getDataString());
    }
}
