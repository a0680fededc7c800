/*
 * Follows the help button from the calculator into the help screen. The intent that the click
 * starts is used to build the help activity, whose text and ad view are then checked.
 */
package com.norletro.bbdenaltfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BBHelpActivityTest {

    @Test
    public void helpButtonOpensHelpTextAndAd() {
        BBDenAltCalcF calc = Robolectric.buildActivity(BBDenAltCalcF.class).setup().get();
        calc.findViewById(R.id.ButtonHlp).performClick();
        Intent intent = shadowOf(calc).getNextStartedActivity();
        assertEquals(BBHelpActivity.class.getName(), intent.getComponent().getClassName());

        BBHelpActivity help = Robolectric.buildActivity(BBHelpActivity.class, intent).setup().get();
        // The help text is found by way of the ad view: its parent's first child is expected to be
        // a ScrollView wrapping the TextView.
        ViewGroup root = (ViewGroup) help.findViewById(R.id.helpAd).getParent();
        TextView text = (TextView) ((ScrollView) root.getChildAt(0)).getChildAt(0);
        assertEquals(help.getString(
                help.getResources().getIdentifier("help_text", "string", help.getPackageName())), text.getText().toString());
        assertEquals(View.VISIBLE, help.ad.getVisibility());
        // isShown also needs every ancestor to be visible and the view to be attached, which
        // getVisibility alone does not check.
        assertEquals(true, help.ad.isShown());
    }
}
