/*
 * Runs a density-altitude calculator screen with five sliders: temperature, dew point, altimeter
 * setting, pressure altitude and elevation. Each slider has its own minus and plus buttons and
 * stores a raw bar position in the activity's shared fields. Each slider class converts its
 * position to true units and shows it in two units: Fahrenheit and Celsius, hPa and inHg, or feet
 * and meters. After a change, the SetDa instance recomputes the result in feet and meters by one
 * of two methods chosen through daMode: an air-density method from temperature, dew point,
 * altimeter setting and elevation, or a pressure-altitude method from pressure altitude, elevation
 * and temperature. Held buttons repeat through Runnables posted on one Handler: one step at once,
 * then a hold delay, then a step on every tick until release. onCreate builds the sliders,
 * restores saved positions and mode from a private preferences file, and onPause writes them back.
 */
package com.norletro.bbdenaltfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BBDenAltCalcF extends BBDenAltF {

	/**
	 * Log tag taken from the runtime class's simple name, so a subclass would log under its own
	 * name.
	 */
	String TAG = this.getClass().getSimpleName();
	private Context myContext;
	/**
	 * Created in onCreate on the UI thread; every long-touch Runnable posts itself here, so slider
	 * steps and recalculations all run on that thread.
	 */
	private Handler h;
	// Define a shared preference variable
    private SharedPreferences sp;
	/**
	 * Taken once in onCreate and reused by onPause for every save; it is only valid if
	 * getSharedPreferences succeeded.
	 */
	private SharedPreferences.Editor prefEdit;
    /**
     * Name of the private preferences file that onCreate reads and onPause writes.
     */
    private String pfile = "dpref_file";
	/**
	 * Set in onCreate from the inherited logLevel string and gates the Log.i tracing; the Log.d
	 * calls in some repeat loops ignore it.
	 */
	private boolean verbose = false;

    // constant stuff related to the long-touch scheme for the increment and decrement buttons
    // number of ticks a button must be held before it starts repeating
    private int sd = 18;
    // the repeat interval in ms
    private int si = 50;

    // slider values
    private int temp;
    /**
     * All five are raw bar positions, not true values: temp and dp are °F plus 70, alt is hPa
     * minus 810, and pa and ae are feet plus 2500. Each slider class converts them with its own
     * true... method.
     */
    private int dp;
    private int alt;
    private int pa;
    private int ae;

    // which density altitude algorithm is in use
    private int daMode;

    // used for the altitude bar-button acceleration
    private int altsd = 110;
    /**
     * With altsd 110 and altsi 12 ms, a held pressure-altitude or elevation button starts
     * repeating at tick 111, about 1332 ms in, then moves the bar 10 every 12 ms. With sd 18 and
     * si 50 ms, the other sliders repeat from tick 19, about 950 ms in, then step every 50 ms.
     */
    private int altsi = 12;

    /**
     * Minus and plus buttons per slider; onCreate wires t to tempSlider, dp to dpSlider, a to
     * altSlider, pa to paSlider and ae to aeSlider.
     */
    private Button sbtm;
	private Button sbtp;
	private Button sbdpm;
	private Button sbdpp;
	private Button helpBut;
	private Button sbam;
	private Button sbap;
	private Button sbpam;
	private Button sbpap;
	private Button sbaem;
	private Button sbaep;

	/**
	 * Tappable labels that pick the calculation: tvdp sets daMode 1 and tvpa sets daMode 2;
	 * greyDpBp and greyPaAe restyle them.
	 */
	private TextView tvdp;
	private TextView tvpa;

	/**
	 * Result labels; SetDa.set writes feet to daf and meters to dam.
	 */
	public TextView daf;
	public TextView dam;
	private TextView sbtf;			// textView for temperature in Fahrenheit
    private TextView sbtc;			// textView for temperature in Celsius
    private TextView sbdpf;			// textView for dewpoint in Fahrenheit
    private TextView sbdpc;			// textView for dewpoint in Celsius
    private TextView sbahpa;		// textView for pressure in hpa
    private TextView sbahg;			// textView for pressure in hg
    private TextView sbpaft;		// textView for press altitude in feet
    private TextView sbpame;		// textView for press altitude in meters
    private TextView sbaeft;		// textView for elevation in feet
    private TextView sbaeme;		// textView for elevation in meters
    private TextView paWarn;		// textView for the pressure altitude warning
    private TextView pb;			// textView linking to the pro version

    /**
     * Row containers that greyDpBp and greyPaAe show or hide.
     */
    public RelativeLayout dpLayout;
    private RelativeLayout bpLayout;
    private RelativeLayout paLayout;
    private RelativeLayout aeLayout;

	/**
	 * Each controller's constructor finds its SeekBar, registers itself as the listener and writes
	 * its labels, so they must be built after setContentView and after the text views are found.
	 */
	public SeekBarTemp tempSlider;
    public SeekBarDP dpSlider;
    public SeekBarPa paSlider;
    public SeekBarAe aeSlider;
    public SeekBarAlt altSlider;
    /**
     * Every slider change path ends in sda.set(), which rereads all the shared fields and rewrites
     * the result labels.
     */
    public SetDa sda;

    /**
     * Text color of the dew point Fahrenheit label, read right after inflation.
     */
    public int oCol;

    /**
     * Banner view from the layout; onCreate loads it with a plain AdRequest.
     */
    private AdView ad;

    @Override
    public void onCreate(Bundle icicle) {
        // Must run first so the inherited state, including logLevel, is ready.
        super.onCreate(icicle);
        // choose the logging level
        if (logLevel.equals("WARN")) {
            verbose = false;
        } else if (logLevel.equals("VERBOSE")) {
            verbose = true;
        }
        myContext = this;
        if (verbose) { Log.i(TAG, "got as far as oncreate()");}
        // request the progress feature
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.denalt);
        if (verbose) { Log.i(TAG, "got past setcontentview");}
        // This is where we load the ad unit
        ad = (AdView)this.findViewById(R.id.denaltAd);
        AdRequest adRequest = new AdRequest();
        ad.loadAd(adRequest);
        // Define intial temp and dew point and altitude values

        temp=			130;
        dp=				120;
        alt=			203;
        pa=              2500;
        ae=              2500;
        // setup the default density altitude algorithm
        daMode=          1;
        //Matrix references to the layouts
        dpLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutDP);
        // bpLayout holds the altimeter slider row; greyDpBp toggles it together with the dew point
        // row.
        bpLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutAlt);
        paLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutPa);
        aeLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutAh);
        paWarn = (TextView) findViewById(R.id.TextViewPaWarn);

        // Matrix for all of the formatting raw values and stuff
        sbtm = (Button) findViewById(R.id.ButtonTempMinus);
    	// Every view the slider constructors write to is looked up here, before any controller is
    	// built.
    	sbtp = (Button) findViewById(R.id.ButtonTempPlus);
    	sbtf = (TextView) findViewById(R.id.TextViewDegF);
    	sbtc = (TextView) findViewById(R.id.TextViewDegC);
    	sbdpm = (Button) findViewById(R.id.ButtonDPMinus);
    	sbdpp = (Button) findViewById(R.id.ButtonDPPlus);
    	sbdpf = (TextView) findViewById(R.id.TextViewDPDegF);
    	sbdpc = (TextView) findViewById(R.id.TextViewDPDegC);
    	sbam = (Button) findViewById(R.id.ButtonAltMinus);
    	sbap = (Button) findViewById(R.id.ButtonAltPlus);
    	sbahg = (TextView) findViewById(R.id.TextViewHg);
    	sbahpa = (TextView) findViewById(R.id.TextViewHpa);
    	sbpam = (Button) findViewById(R.id.ButtonPaMinus);
    	sbpap = (Button) findViewById(R.id.ButtonPaPlus);
    	sbpame = (TextView) findViewById(R.id.TextViewPaMeNum);
    	sbpaft = (TextView) findViewById(R.id.TextViewPaFtNum);
        sbaem = (Button) findViewById(R.id.ButtonAhMinus);
        sbaep = (Button) findViewById(R.id.ButtonAhPlus);
        sbaeme = (TextView) findViewById(R.id.TextViewAhMeNum);
        sbaeft = (TextView) findViewById(R.id.TextViewAhFtNum);
        daf =			(TextView) findViewById(R.id.TextViewDADataFt);
    	dam =			(TextView) findViewById(R.id.TextViewDADataM);
    	tvdp =          (TextView) findViewById(R.id.TextViewDADp);
    	tvpa =          (TextView) findViewById(R.id.TextViewDAPa);
    	pb =            (TextView) findViewById(R.id.TextViewPB);

    	// Record the normal textView color
        oCol=sbdpf.getCurrentTextColor();
        // oCol is logged as a raw ARGB int.
        if (verbose) { Log.i(TAG, "ocol = "+Integer.toString(oCol));}

    	// start doing all of the seekbar stuff
    	sda				 =	new SetDa();
    	// Order matters only in that all labels already exist; SetDa is built first so the sliders
    	// and the sda.set call below can reach it.
    	tempSlider		=	new SeekBarTemp();
        if (verbose) { Log.i(TAG, "Constructed tempslider");}
    	dpSlider		=	new SeekBarDP();
        if (verbose) { Log.i(TAG, "Constructed dpslider");}
    	altSlider		=    new SeekBarAlt();
        if (verbose) { Log.i(TAG, "Constructed altslider");}
        paSlider		=	new SeekBarPa();
        if (verbose) { Log.i(TAG, "Constructed paslider");}
        aeSlider		=	new SeekBarAe();
    	helpBut				 =			(Button) findViewById(R.id.ButtonHlp);
    	// set up the daTable
        sda.set();
        // The sda.set call above fills the result labels from the defaults in mode 1. The later
        // call recomputes once the saved values are restored.
        if (verbose) { Log.i(TAG, "got to end of oncreate()");}

        // Retrieve the previous settings here
        try {
            // Every later read in onCreate and every write in onPause goes through the sp and
            // prefEdit set here.
            sp = getSharedPreferences(pfile, Context.MODE_PRIVATE);
            prefEdit = sp.edit();
        }
        catch (Exception sde) {
            Log.e(TAG, "Exception in onCreate with preffile", sde);
        }
        // The default of 1 selects the air-density method. Any saved value other than 2 shows the
        // dew point layout, while daCalc returns 0 for a value that is neither 1 nor 2.
        daMode = sp.getInt("daMode", 1);
        if (daMode == 2) {
            greyDpBp(false, android.R.color.black);
            greyPaAe(true, android.R.color.white);
        } else {
            greyDpBp(true, android.R.color.black);
            greyPaAe(false, android.R.color.white);
        }
        // Each setUp moves its bar to the saved position. If the position differs,
        // onProgressChanged fires, clamps it and updates the shared field; the labels are then
        // rewritten from that field. The sda.set after these calls recomputes with the restored
        // values.
        tempSlider.setUp();
        aeSlider.setUp();
        dpSlider.setUp();
        altSlider.setUp();
        paSlider.setUp();
        sda.set();


        // define the handler
        h				=		new Handler();

        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pbUri = "market://details?id=com.norletro.bbdenaltpro";
                Intent mi = new Intent(Intent.ACTION_VIEW, Uri.parse(pbUri));
                startActivity(mi);
            }
        });

        // Same pattern for all ten buttons. DOWN starts the slider's repeat loop and returns true,
        // so the rest of the gesture comes to this listener. UP or CANCEL clears the flag the loop
        // polls, and the loop stops on its next tick. Any other action returns false to the view's
        // own handling.
        sbpap.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	       paSlider.touchStartPlus();
                  if (verbose) { Log.i(TAG, "sbpa ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	      paSlider.touchStopPlus();
                  if (verbose) { Log.i(TAG, "sbpap ontouch ACTION_UP");}
                  sbpap.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

        // Pressure-altitude minus: one 10-foot bar step at once, then a step every 12 ms after
        // about 1.3 s held.
        sbpam.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	      paSlider.touchStartMinus();
                  if (verbose) { Log.i(TAG, "sbpam ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	      paSlider.touchStopMinus();
                  if (verbose) { Log.i(TAG, "sbpam ontouch ACTION_UP");}
                  sbpam.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

        // Elevation plus, with the same timing and 10-foot steps as the pressure-altitude buttons.
        sbaep.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	       aeSlider.touchStartPlus();
                  if (verbose) { Log.i(TAG, "sbaep ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	      aeSlider.touchStopPlus();
                  if (verbose) { Log.i(TAG, "sbaep ontouch ACTION_UP");}
                  sbaep.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

        // Elevation minus; the loop stops at a bar of 1000, which is -1500 ft.
        sbaem.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	      aeSlider.touchStartMinus();
                  if (verbose) { Log.i(TAG, "sbaem ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	      aeSlider.touchStopMinus();
                  if (verbose) { Log.i(TAG, "sbaem ontouch ACTION_UP");}
                  sbaem.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

    	// Temperature plus: one degree at once, then one degree every 50 ms after about 950 ms
    	// held, up to a bar of 210.
    	sbtp.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	       tempSlider.touchStartPlus();
                  if (verbose) { Log.i(TAG, "sbtp ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	        tempSlider.touchStopPlus();
                  if (verbose) { Log.i(TAG, "sbtp ontouch ACTION_UP");}
                  sbtp.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

    	// Temperature minus, down to a bar of 10, which is -60 °F.
    	sbtm.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	       tempSlider.touchStartMinus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	        tempSlider.touchStopMinus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_UP");}
                  sbtm.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

        // Dew point plus, with the same timing and range as temperature, since both use sd and si
        // and the same offset.
        sbdpp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
              if(e.getAction() == MotionEvent.ACTION_DOWN) {
               dpSlider.touchStartPlus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_DOWN");}
                return true;
              } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                dpSlider.touchStopPlus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_UP");}
                  sbdpp.setPressed(false);
                  return true;
              }
              return false;
            }
        });

        // Dew point minus, floored at a bar of 10.
        sbdpm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
              if(e.getAction() == MotionEvent.ACTION_DOWN) {
               dpSlider.touchStartMinus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_DOWN");}
                return true;
              } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                dpSlider.touchStopMinus();
                  if (verbose) { Log.i(TAG, "sbtm ontouch ACTION_UP");}
                  sbdpm.setPressed(false);
                  return true;
              }
              return false;
            }
        });

    	// Altimeter plus: 1 hPa per step with sd and si timing, up to a bar of 310, which is 1120
    	// hPa.
    	sbap.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	        altSlider.touchStartPlus();
                  if (verbose) { Log.i(TAG, "sbap ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	        altSlider.touchStopPlus();
                  if (verbose) { Log.i(TAG, "sbap ontouch ACTION_UP");}
                  sbap.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

    	// Altimeter minus, down to a bar of 10, which is 820 hPa.
    	sbam.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent e) {
    	      if(e.getAction() == MotionEvent.ACTION_DOWN) {
    	        altSlider.touchStartMinus();
                  if (verbose) { Log.i(TAG, "sbam ontouch ACTION_DOWN");}
    	        return true;
    	      } else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
    	        altSlider.touchStopMinus();
                  if (verbose) { Log.i(TAG, "sbam ontouch ACTION_UP");}
                  sbam.setPressed(false);
                  return true;
    	      }
    	      return false;
    	    }
    	});

        // Switches to mode 1: shows the dew point and altimeter rows, hides the pressure-altitude
        // row and recomputes at once. The mode is saved only when onPause runs.
        tvdp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greyDpBp(true, android.R.color.primary_text_dark);
                greyPaAe(false, android.R.color.black);
                daMode=1;
                sda.set();
            }
        });

        // Switches to mode 2: hides the dew point and altimeter rows, shows the pressure-altitude
        // row and warning, and recomputes.
        tvpa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                greyDpBp(false, android.R.color.black);
                greyPaAe(true, android.R.color.white);
                daMode=2;
                sda.set();
            }
        });

    	// Opens the help screen as a separate activity; this screen stays on the back stack.
    	helpBut.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
                startActivity(new Intent(BBDenAltCalcF.this,BBHelpActivity.class));
            }
    	});
    }




    /**
     * With b true, the dew point and altimeter rows are shown and tvdp is highlighted. With b
     * false, the rows are hidden and tvdp is dimmed.
     * Parameter c is not read.
     */
    public void greyDpBp(boolean b, int c) {
        int vis;
        int bc;
        int bt;

        if (b) {
            vis = View.VISIBLE;
            bc = R.color.da_active;
            bt = R.color.blk;
        } else {
            vis = View.GONE;
            bc = R.color.da_inactive;
            bt = R.color.da_inactive_text;
        }
        // Both rows get the same visibility. GONE also frees their layout space, unlike INVISIBLE.
        dpLayout.setVisibility(vis);
        bpLayout.setVisibility(vis);
        // The background takes a resource id directly, but setTextColor needs a color value, so
        // the text color is resolved through getResources().
        tvdp.setBackgroundResource(bc);
        tvdp.setTextColor(getResources().getColor(bt));
    }

    /**
     * Counterpart of greyDpBp for the pressure-altitude row and its warning label, styling tvpa
     * the same way; c is not read here either.
     */
    public void greyPaAe(boolean b, int c) {
        int vis;
        int bc;
        int bt;

        if (b) {
            vis = View.VISIBLE;
            bc = R.color.da_active;
            bt = R.color.blk;
        } else {
            vis = View.GONE;
            bc = R.color.da_inactive;
            bt = R.color.da_inactive_text;
        }
        paLayout.setVisibility(vis);
        paWarn.setVisibility(vis);
        tvpa.setBackgroundResource(bc);
        tvpa.setTextColor(getResources().getColor(bt));
    }

    @Override
    public void onPause(){
        super.onPause();
        // Saves raw bar positions, not converted values, under the keys that each setUp and
        // onCreate read back. commit writes synchronously before onPause returns.
        prefEdit.putInt("pa", pa);
        prefEdit.putInt("ae", ae);
        prefEdit.putInt("temp", temp);
        prefEdit.putInt("alt", alt);
        prefEdit.putInt("dp", dp);
        prefEdit.putInt("daMode", daMode);
        prefEdit.commit();
   }




    /**
     * Elevation slider. The bar runs 0..20000 but is held to 1000..19000 in use; subtracting 2500
     * gives -1500..16500 ft, with a meters label beside it.
     */
    public class SeekBarAe implements SeekBar.OnSeekBarChangeListener {

        // define a variable for extended accelerated button presses
        private int piCounter = 0;
        private int miCounter = 0;
        /**
         * Bar ceiling; setProgressPlus also derives its upper stop from it (max - 1010 = 18990).
         */
        private int max = 20000;

        /**
         * Read by the repeat Runnables on every tick; the touch listeners clear them on release.
         */
        private boolean minusI;
        private boolean plusI;

        private SeekBar sbae;
        /**
         * Reads ae as it stands at construction, the default 2500 (0 ft, 0 m); setUp later applies
         * the saved value.
         */
        public SeekBarAe() {

            sbae = (SeekBar) findViewById(R.id.SeekBarAh);
            sbae.setOnSeekBarChangeListener(this);
            sbae.setMax(max);
            sbae.setProgress(ae);

            sbaeft.setText(Integer.toString(trueAe(ae)));
            sbaeme.setText(Integer.toString(aeConvert(trueAe(ae))));
            if (verbose) { Log.i(TAG, "got to end of SeekBarAe constructor");}
        }



        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

            // Clamps to 1000..19000. When the clamp applies, the setProgress below fires this
            // method once more with the clamped value. That pass changes nothing, and setProgress
            // ignores an unchanged value, so the re-entry ends there.
            if (progress < 1000) {
                progress = 1000;
            }
            if (progress > 19000) {
                progress = 19000;

            }
            // Example: progress 5548 gives 3048 ft, and 3048 × 0.3048 rounds to 929 m.
            sbaeme.setText(Integer.toString(aeConvert(trueAe(progress))));
            sbaeft.setText(Integer.toString(trueAe(progress)));
            sbae.setProgress(progress);
            // ae always ends as the clamped bar value, which daCalc and onPause read.
            ae=progress;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            setProgressPlus();
            sda.set();
        }

        /**
         * Moves up 10 only while below 18990, so the highest value reached is 19000, the same
         * ceiling the clamp uses. setProgress with the new value fires onProgressChanged, which
         * refreshes the labels.
         */
        public void setProgressPlus() {
            if (ae<max-1010) {
                ae=ae+10;
                sbae.setProgress(ae);
            }
        }

        /**
         * Moves down 10 only while above 1010, so the floor is 1000, which matches the clamp.
         */
        public void setProgressMinus() {
            if (ae>1010) {
                ae=ae-10;
                sbae.setProgress(ae);
            }
        }


        /**
         * Feet to whole meters, rounded; for example 1000 ft is 304.8, which rounds to 305.
         */
        public int aeConvert(int feet) {
            // meters = feet * 0.3048
            int meters = 0;
            float fmeters;
            fmeters = feet * (float) 0.3048;
            meters = Math.round(fmeters);
            return meters;
        }

        /**
         * Removes the bar offset: bar 2500 is 0 ft and bar 1000 is -1500 ft.
         */
        public int trueAe(int barAe) {
            // trueAe = barAe - 2500
            int bae = barAe - 2500;
            if (verbose) { Log.i(TAG, "trueAe = "+Integer.toString(bae));}
            return bae;
        }

        /**
         * Enables or disables the bar for user dragging.
         */
        public void setGrey(boolean b) {
            sbae.setEnabled(b);
        }

        /**
         * Restores the saved bar, defaulting to 2500. The labels read ae, which the
         * onProgressChanged triggered by setProgress has just updated.
         */
        public void setUp() {
            sbae.setProgress(sp.getInt("ae",2500));
            sbaeft.setText(Integer.toString(trueAe(ae)));
            sbaeme.setText(Integer.toString(aeConvert(trueAe(ae))));
        }



        /**
         * Starts a repeat loop. The first run always steps once and reposts every altsi ms. Runs
         * with the counter at 1..altsd only repost while the button is held. Later runs step by 10
         * and recompute on each tick. A tap shorter than one tick still yields exactly one step.
         */
        public void touchStartPlus() {

            plusI = true;
            piCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "start runnable. piCounter == "+Integer.toString(piCounter));
                    // The first tick ignores plusI, which guarantees one step even if the release
                    // arrived before the Runnable ran.
                    if (piCounter==0) {
                        aeSlider.setProgressPlus();
                        sda.set();
                        Log.d(TAG, "piCounter == 0 switch");
                        h.postDelayed(this, altsi);

                    } else if (plusI && piCounter>altsd) {
                        Log.d(TAG, "plusI && piCounter > altsd");
                        aeSlider.setProgressPlus();
                        sda.set();
                        h.postDelayed(this, altsi);
                    } else if (plusI){
                        Log.d(TAG, "plusI");
                        h.postDelayed(this, altsi);
                    } else if (!plusI){
                        // After release, the next tick resets the counter and does not repost,
                        // which ends the loop.
                        piCounter = 0;
                        Log.d(TAG, "set picounter to zero");
                    }
                    // count the ticks
                    piCounter=piCounter+1;
}

            };

            // post queues r on the UI thread, so the first step runs after this call returns.
            h.post(r);
        }
        /**
         * Only clears the flag; the loop notices it at its next tick, up to altsi ms later.
         */
        public void touchStopPlus() {
            plusI = false;
        }
        /**
         * Mirror of touchStartPlus using minusI and miCounter, stepping down 10 per tick.
         */
        public void touchStartMinus() {
            minusI = true;
            miCounter = 0;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "start runnable. miCounter == "+Integer.toString(miCounter));
                    if (miCounter==0) {
                        aeSlider.setProgressMinus();
                        sda.set();
                        Log.d(TAG, "miCounter == 0 switch");
                        h.postDelayed(this, altsi);

                    } else if (minusI && miCounter>altsd) {
                        Log.d(TAG, "minusI && miCounter > altsd");
                        aeSlider.setProgressMinus();
                        sda.set();
                        h.postDelayed(this, altsi);
                    } else if (minusI){
                        Log.d(TAG, "minusI");
                        h.postDelayed(this, altsi);
                    } else if (!minusI){
                        miCounter = 0;
                        Log.d(TAG, "set miCounter to zero");
                    }
                    miCounter++;
                }
            };
            h.post(r);
        }
        /**
         * Ends the minus loop at its next tick.
         */
        public void touchStopMinus() {
            minusI = false;
        }

    }



    /**
     * Altimeter slider. The bar runs 10..310 in use, and adding 810 gives 820..1120 hPa, also
     * shown in inHg.
     */
    public class SeekBarAlt implements SeekBar.OnSeekBarChangeListener {

        // define a variable for extended accelerated button presses
        private int piCounter = 0;
        private int miCounter = 0;
        /**
         * Bar ceiling; the clamp and setProgressPlus both stop at max - 10, which is 310.
         */
        private int max = 320;

        // define booleans to keep track of button presses
        private boolean minusI;
        private boolean plusI;

        private SeekBar sba;
        /**
         * The default alt of 203 shows 1013 hPa and 29.91 inHg until setUp applies the saved
         * value.
         */
        public SeekBarAlt() {
            sba = (SeekBar) findViewById(R.id.SeekBarAlt);
            sba.setOnSeekBarChangeListener(this);
            sba.setMax(max);
            sba.setProgress(alt);
            sbahpa.setText(Integer.toString(trueAlt(alt)));
            sbahg.setText(Float.toString(altConvert(trueAlt(alt))));

            if (verbose) { Log.i(TAG, "got past constructor");}
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

            // Clamps to 10..310. Setting the clamped value back re-enters once with an unchanged
            // value and then stops.
            if (progress > max - 10) {
                progress = max - 10;
            } else if (progress < 10) {
                progress = 10;
            }
            sbahg.setText(Float.toString(altConvert(trueAlt(progress))));
            sbahpa.setText(Integer.toString(trueAlt(progress)));
            seekBar.setProgress(progress);
            alt=progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //  Execute these lines when seekbar starts tracking
        }

        /**
         * Rereads the bar when a drag ends, refreshes both labels and recomputes once per drag
         * rather than on every move.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Execute these lines when seekbar stops tracking
            int prog = seekBar.getProgress();
            alt=prog;
            sbahg.setText(Float.toString(altConvert(trueAlt(alt))));
            sbahpa.setText(Integer.toString(trueAlt(alt)));
            sda.set();
        }

        /**
         * Steps 1 hPa while below 310; the setProgress call refreshes the labels through
         * onProgressChanged.
         */
        public void setProgressPlus() {
            if (alt<max-10) {
                alt=alt+1;
                sba.setProgress(alt);
            }
        }

        /**
         * Steps down 1 hPa while above 10.
         */
        public void setProgressMinus() {
            if (alt>10) {
                alt=alt-1;
                sba.setProgress(alt);
            }
        }

        /**
         * Converts hPa to inHg, rounded to two decimals through DecimalFormat with US separators,
         * whatever the device locale. For 1013 hPa that gives about 29.91.
         */
        public float altConvert(int hpas) {
            // hg = hpa * 0.02953
            float fhg = 0;
            float hg;
            float m = (float) 0.02953;
            hg = hpas * m;
            // round to two decimal places
            DecimalFormat df = new DecimalFormat("#,###,###,###.00", new DecimalFormatSymbols(Locale.US));
            String shg = df.format(hg);
            // Parses the formatted string back to a float; on a NumberFormatException fhg stays 0.
            // In the 820..1120 hPa range the value stays below 34, so the pattern's grouping comma
            // never appears.
            try {
                fhg = new Float(shg);
            } catch (NumberFormatException nfe) {
                Log.w(TAG, "NumberFormatException in SeekBarAlt.AltCnvert", nfe);
            }
            return fhg;
        }

        /**
         * Bar 10 gives 820 hPa and bar 310 gives 1120 hPa.
         */
        public int trueAlt(int sliAlt) {
            // true alt = slider alt + 810
            return sliAlt + 810;
        }

        /**
         * Rounds feet × 0.3048 to whole meters; 100 ft is 30.48, which rounds to 30.
         */
        public int feetToMeters(int feet) {
            // meters = feet * 0.3048
            int meters = 0;
            float fmeters;
            fmeters = feet * (float) 0.3048;
            meters = Math.round(fmeters);
            return meters;
        }

        //This grays the alt bar when necessary
        public void setGrey(boolean b) {
            sba.setEnabled(b);
        }

        /**
         * Restores the saved bar, defaulting to 203 (1013 hPa), then relabels from alt.
         */
        public void setUp() {
            sba.setProgress(sp.getInt("alt",203));
            sbahpa.setText(Integer.toString(trueAlt(alt)));
            sbahg.setText(Float.toString(altConvert(trueAlt(alt))));
        }

        /**
         * Same loop as the elevation slider but timed by sd and si: 1 hPa at once, then from tick
         * 19, about 950 ms in, 1 hPa every 50 ms while held.
         */
        public void touchStartPlus() {

            plusI = true;
            piCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "start runnable. piCounter == "+Integer.toString(piCounter));
                    if (piCounter==0) {
                        altSlider.setProgressPlus();
                        sda.set();
                        Log.d(TAG, "piCounter == 0 switch");
                        h.postDelayed(this, si);

                    } else if (plusI && piCounter>sd) {
                        Log.d(TAG, "plusI && piCounter > sd");
                        altSlider.setProgressPlus();
                        sda.set();
                        h.postDelayed(this, si);
                    } else if (plusI){
                        Log.d(TAG, "plusI");
                        h.postDelayed(this, si);
                    } else if (!plusI){
                        // Reached on the first tick after release; without a repost the loop ends.
                        piCounter = 0;
                        Log.d(TAG, "set picounter to zero");
                    }
                    // count the ticks
                    piCounter=piCounter+1;
}

            };

            h.post(r);
        }
        public void touchStopPlus() {
            plusI = false;
        }
        /**
         * Mirror for the minus button, stepping alt down by 1 each active tick.
         */
        public void touchStartMinus() {
            minusI = true;
            miCounter = 0;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "start runnable. miCounter == "+Integer.toString(miCounter));
                    if (miCounter==0) {
                        altSlider.setProgressMinus();
                        sda.set();
                        Log.d(TAG, "miCounter == 0 switch");
                        h.postDelayed(this, si);

                    } else if (minusI && miCounter>sd) {
                        Log.d(TAG, "minusI && miCounter > sd");
                        altSlider.setProgressMinus();
                        sda.set();
                        h.postDelayed(this, si);
                    } else if (minusI){
                        Log.d(TAG, "minusI");
                        h.postDelayed(this, si);
                    } else if (!minusI){
                        miCounter = 0;
                        Log.d(TAG, "set miCounter to zero");
                    }
                    miCounter++;
                }
            };
            h.post(r);
        }
        public void touchStopMinus() {
            minusI = false;
        }
    }

    /**
     * Dew point slider, with the same bar offset as temperature: 10..210 maps to -60..140 °F, with
     * Celsius beside it.
     */
    public class SeekBarDP implements SeekBar.OnSeekBarChangeListener {

        // counters for extended accelerated button presses
        private int piCounter = 0;
        private int miCounter = 0;
        private int max = 220;

        // booleans to keep track of which button was pressed
        private boolean minusI;
        private boolean plusI;

        private SeekBar sbdp;
        /**
         * Default dp 120 shows 50 °F and 10 °C.
         */
        public SeekBarDP() {
            sbdp = (SeekBar) findViewById(R.id.SeekBarDP);
            sbdp.setOnSeekBarChangeListener(this);
            sbdp.setMax(max);
            sbdp.setProgress(dp);
            sbdpf.setText(Integer.toString(trueTemp(dp)));
            sbdpc.setText(Integer.toString(tempConvert(trueTemp(dp))));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
            // Labels are computed from the raw progress before clamping. When a clamp applies, the
            // re-entry triggered by setProgress rewrites them from the clamped value.
            int f = trueTemp(progress);
            int c = tempConvert(f);
            if (verbose) { Log.i(TAG, "f = "+Integer.toString(f)+" c = "+Integer.toString(c));}
            sbdpf.setText(Integer.toString(f));
            sbdpc.setText(Integer.toString(c));
            if (progress < 10) {progress = 10;}
            if (progress > 210) {progress = 210;}
            sbdp.setProgress(progress);
            dp = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //  Execute these lines when seekbar starts tracking
        }

        /**
         * Clamps the final bar to 10..210, stores it in dp, refreshes both labels and recomputes
         * once per drag.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Execute these lines when seekbar stops tracking
            int prog = seekBar.getProgress();
            if (prog<10) {
                prog=10;
            } else if (prog>max-10) {
                prog=max-10;
            }

            dp=prog;
            sbdpc.setText(Float.toString(tempConvert(trueTemp(dp))));
            sbdpf.setText(Integer.toString(trueTemp(dp)));
            sda.set();
        }

        /**
         * Steps 1 °F while below 210; setProgress then refreshes the labels.
         */
        public void setProgressPlus() {
            if (dp<max-10) {
                dp=dp+1;
                sbdp.setProgress(dp);
            }
        }

        /**
         * Steps down 1 °F while above 10.
         */
        public void setProgressMinus() {
            if (dp>10) {
                dp=dp-1;
                sbdp.setProgress(dp);
            }
        }

/**
 * (f − 32) / 9 × 5 in float, then rounded: 50 °F gives 10, and 0 °F gives -17.78, which rounds to
 * -18.
 */
public int tempConvert(int f) {
    int c = 0;
    float fc;
    fc = (f-(float) 32.0)/((float) 9.0)*((float) 5.0);
    c = Math.round(fc);
    return c;
}

// trueTemp function for the dew point seekbar
// what this does is negate the offset
// used to make seekbar start at zero
    public int trueTemp(int barTemp) {
        int tt;
        // Bar 10 gives -60 °F, bar 120 gives 50 °F and bar 210 gives 140 °F.
        tt = barTemp-70;
        if (verbose) { Log.i(TAG, "trueTemp dp= "+Integer.toString(tt));}
        return tt;
    }



    /**
     * Enables or disables user dragging on the dew point bar.
     */
    public void setGrey(boolean b) {
        sbdp.setEnabled(b);
    }

    /**
     * Restores the saved bar, defaulting to 120, and relabels from dp.
     */
    public void setUp() {
        sbdp.setProgress(sp.getInt("dp",120));
        sbdpf.setText(Integer.toString(trueTemp(dp)));
        sbdpc.setText(Integer.toString(tempConvert(trueTemp(dp))));
    }


        // define multi functions for long-touch set progress plus and minus
        public void touchStartPlus() {

            // Repeat loop timed by sd and si: 1 °F at once, then from tick 19 one degree every 50
            // ms; the first tick after release resets the counter and stops reposting.
            plusI = true;
            piCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    if (verbose) { Log.i(TAG, "start runnable. piCounter == "+Integer.toString(piCounter));}
                    if (piCounter==0) {
                            dpSlider.setProgressPlus();
                            sda.set();
                            if (verbose) { Log.i(TAG, "piCounter == 0 switch");}
                            h.postDelayed(this, si);

                    } else if (plusI && piCounter>sd) {
                            if (verbose) { Log.i(TAG, "plusI && piCounter > sd");}
                            dpSlider.setProgressPlus();
                            sda.set();
                            h.postDelayed(this, si);
                    } else if (plusI){
                        if (verbose) { Log.i(TAG, "plusI");}
                            h.postDelayed(this, si);
                    } else if (!plusI){
                        piCounter = 0;
                        if (verbose) { Log.i(TAG, "set picounter to zero");}
                    }
                    // increase with each "tick"
                    piCounter=piCounter+1;
}

            };

            h.post(r);
        }
        public void touchStopPlus() {
            plusI = false;
        }

        /**
         * Minus counterpart; it stops stepping at the bar floor of 10 but keeps ticking until
         * release.
         */
        public void touchStartMinus() {
            minusI = true;
            miCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    if (verbose) { Log.i(TAG, "start runnable. miCounter == "+Integer.toString(miCounter));}
                    if (miCounter==0) {
                            dpSlider.setProgressMinus();
                            sda.set();
                        if (verbose) { Log.i(TAG, "miCounter == 0 switch");}
                            h.postDelayed(this, si);

                    } else if (minusI && miCounter>sd) {
                            if (verbose) { Log.i(TAG, "minusI && miCounter > sd");}
                            dpSlider.setProgressMinus();
                            sda.set();
                            h.postDelayed(this, si);
                    } else if (minusI){
                        if (verbose) { Log.i(TAG, "minusI");}
                            h.postDelayed(this, si);
                    } else if (!minusI){
                        miCounter = 0;
                        if (verbose) { Log.i(TAG, "set miCounter to zero");}
                    }
                    // increase with each "tick"
                    miCounter=miCounter+1;
}
            };
            h.post(r);
        }
        public void touchStopMinus() {
            minusI = false;
        }

    }

    /**
     * Pressure-altitude slider, with the same bar mapping as elevation: 1000..19000 minus 2500
     * gives -1500..16500 ft, also shown in meters.
     */
    public class SeekBarPa implements SeekBar.OnSeekBarChangeListener {

        // define a variable for extended accelerated button presses
        private int piCounter = 0;
        private int miCounter = 0;
        private int max = 20000;

        private boolean minusI;
        private boolean plusI;

        private SeekBar sbpa;
        /**
         * Default pa 2500 shows 0 ft and 0 m until setUp restores the saved bar.
         */
        public SeekBarPa() {

            sbpa = (SeekBar) findViewById(R.id.SeekBarPa);
            sbpa.setOnSeekBarChangeListener(this);
            sbpa.setMax(max);
            sbpa.setProgress(pa);

            sbpaft.setText(Integer.toString(truePa(pa)));
            sbpame.setText(Integer.toString(paConvert(truePa(pa))));
            if (verbose) { Log.i(TAG, "got to end of SeekBarPa constructor");}
        }



        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

            // Same 1000..19000 clamp as elevation; setting the clamped value back re-enters once
            // and then stops.
            if (progress < 1000) {
                progress = 1000;
            }
            if (progress > 19000) {
                progress = 19000;
            }
            sbpame.setText(Integer.toString(paConvert(truePa(progress))));
            sbpaft.setText(Integer.toString(truePa(progress)));
            sbpa.setProgress(progress);
            pa=progress;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //  Execute these lines when seekbar starts tracking
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Execute these lines when seekbar stops tracking
            setProgressPlus();
            sda.set();
        }

        /**
         * Steps 10 ft while below 18990, so the highest value is 19000.
         */
        public void setProgressPlus() {
            if (pa<max-1010) {
                pa=pa+10;
                sbpa.setProgress(pa);
            }
        }

        /**
         * Steps down 10 ft while above 1010, so the lowest value is 1000.
         */
        public void setProgressMinus() {
            if (pa>1010) {
                pa=pa-10;
                sbpa.setProgress(pa);
            }
        }

        /**
         * Feet to whole meters; -1500 ft is -457.2, which rounds to -457.
         */
        public int paConvert(int feet) {
            // meters = feet * 0.3048
            int meters = 0;
            float fmeters;
            fmeters = feet * (float) 0.3048;
            meters = Math.round(fmeters);
            return meters;
        }

        /**
         * Bar 2500 is 0 ft pressure altitude, and daCalc mode 2 adds this directly in feet.
         */
        public int truePa(int barPa) {
            // true Pa = barPa - 2500
            int bpa = barPa - 2500;
            if (verbose) { Log.i(TAG, "truePa = "+Integer.toString(bpa));}
            return bpa;
        }

        /**
         * Enables or disables user dragging on the pressure-altitude bar.
         */
        public void setGrey(boolean b) {
            sbpa.setEnabled(b);
        }

        /**
         * Restores the saved bar, defaulting to 2500, then relabels from pa.
         */
        public void setUp() {
            sbpa.setProgress(sp.getInt("pa",2500));
            sbpaft.setText(Integer.toString(truePa(pa)));
            sbpame.setText(Integer.toString(paConvert(truePa(pa))));
        }



        /**
         * Same long-touch loop as elevation, timed by altsd and altsi, stepping 10 ft per active
         * tick.
         */
        public void touchStartPlus() {

            plusI = true;
            piCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "start runnable. piCounter == "+Integer.toString(piCounter));
                    if (piCounter==0) {
                        paSlider.setProgressPlus();
                        sda.set();
                        Log.d(TAG, "piCounter == 0 switch");
                        h.postDelayed(this, altsi);

                    } else if (plusI && piCounter>altsd) {
                        Log.d(TAG, "plusI && piCounter > altsd");
                        paSlider.setProgressPlus();
                        sda.set();
                        h.postDelayed(this, altsi);
                    } else if (plusI){
                        Log.d(TAG, "plusI");
                        h.postDelayed(this, altsi);
                    } else if (!plusI){
                        piCounter = 0;
                        Log.d(TAG, "set picounter to zero");
                    }
                    // count the ticks
                    piCounter=piCounter+1;
}

            };

            h.post(r);
        }
        public void touchStopPlus() {
            plusI = false;
        }
        /**
         * Minus counterpart; the first tick after release resets miCounter and stops reposting.
         */
        public void touchStartMinus() {
            minusI = true;
            miCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    Log.d(TAG, "start runnable. miCounter == "+Integer.toString(miCounter));
                    if (miCounter==0) {
                        paSlider.setProgressMinus();
                        sda.set();
                        Log.d(TAG, "miCounter == 0 switch");
                        h.postDelayed(this, altsi);

                    } else if (minusI && miCounter>altsd) {
                        Log.d(TAG, "minusI && miCounter > altsd");
                        paSlider.setProgressMinus();
                        sda.set();
                        h.postDelayed(this, altsi);
                    } else if (minusI){
                        Log.d(TAG, "minusI");
                        h.postDelayed(this, altsi);
                    } else if (!minusI){
                        miCounter = 0;
                        Log.d(TAG, "set miCounter to zero");
                    }
                    miCounter++;
                }
            };
            h.post(r);
        }
        public void touchStopMinus() {
            minusI = false;
        }

    }

    /**
     * Temperature slider: bar 10..210 minus 70 gives -60..140 °F, with Celsius beside it. Its
     * tempConvert and trueTemp are also what SetDa uses for both temperature and dew point.
     */
    public class SeekBarTemp implements SeekBar.OnSeekBarChangeListener{


    	
    	/**
    	 * Bar ceiling; setProgressPlus stops at max - 10, matching the clamp at 210.
    	 */
    	private int max = 220;
        private SeekBar sbt;

        // define "stop" variables for accelerated long clicks
        private boolean plusI = false;
        private int piCounter = 0;
        private boolean minusI = false;
        private int miCounter = 0;
    	/**
    	 * Default temp 130 shows 60 °F and 16 °C, since 15.56 rounds up.
    	 */
    	public SeekBarTemp() {
    		sbt = (SeekBar) findViewById(R.id.SeekBarTemp);
    		sbt.setOnSeekBarChangeListener(this);
    		sbt.setMax(max);
    		sbt.setProgress(temp);
    		sbtf.setText(Integer.toString(trueTemp(temp)));
    		sbtc.setText(Integer.toString(tempConvert(trueTemp(temp))));
            if (verbose) { Log.i(TAG, "got to end of SeekBarTemp constructor");}
    	}

    	@Override
    	public void onProgressChanged(SeekBar seekBar, int progress,
    			boolean fromUser) {
    		// Labels come from the raw progress first; if the clamp moves the bar, the re-entry
    		// relabels with the clamped value.
    		int f = trueTemp(progress);
    		int c = tempConvert(f);
            if (verbose) { Log.i(TAG, "f = "+Integer.toString(f)+" c = "+Integer.toString(c));}
    		sbtf.setText(Integer.toString(f));
    		sbtc.setText(Integer.toString(c));
    		if (progress < 10) {progress = 10;}
    		if (progress > 210) {progress = 210;}
    		sbt.setProgress(progress);
    		temp = progress;
    	}

    	@Override
    	public void onStartTrackingTouch(SeekBar seekBar) {
    		// Execute these lines when seekbar starts tracking  
    	}

    	/**
    	 * temp is already current from onProgressChanged, so ending a drag only needs a recompute.
    	 */
    	@Override
    	public void onStopTrackingTouch(SeekBar seekBar) {
    		// Execute these lines when seekbar stops tracking
    		sda.set();
    	}
    	/**
    	 * Steps 1 °F while below 210; the setProgress call relabels through onProgressChanged.
    	 */
    	public void setProgressPlus() {
    		if (temp<max-10) {
    			temp=temp+1;
    			sbt.setProgress(temp);
    		}
    	}
    	/**
    	 * Steps down 1 °F while above 10.
    	 */
    	public void setProgressMinus() {
            if (temp>10) {
                temp=temp-1;
                sbt.setProgress(temp);
            }
        }

        /**
         * Same rounding as the dew point version: 60 °F gives 15.56, which rounds to 16.
         */
        public int tempConvert(int f) {
            int c = 0;
    		float fc;
    		fc = (f-(float) 32.0)/((float) 9.0)*((float) 5.0);
    		c = Math.round(fc);
    		return c;
    	}

    	// trueTemp function for the temperature seekbar
    	// what this does is negate the offset
    	// used to make seekbar start at zero
    	public int trueTemp(int barTemp) {
    		int tt;
            // Bar 130 gives 60 °F, and bar 70 gives 0 °F.
            tt = barTemp-70;
            if (verbose) { Log.i(TAG, "trueTemp = "+Integer.toString(tt));}
    		return tt;
    	}

        /**
         * Restores the saved bar, defaulting to 130, and relabels from temp.
         */
        public void setUp() {
            sbt.setProgress(sp.getInt("temp",130));
            sbtf.setText(Integer.toString(trueTemp(temp)));
            sbtc.setText(Integer.toString(tempConvert(trueTemp(temp))));
        }

        /**
         * Repeat loop timed by sd and si: one degree on the first tick, nothing for ticks 1..18
         * while held, then one degree per 50 ms tick.
         */
        public void touchStartPlus() {
            plusI = true;
            piCounter = 0;
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    if (piCounter==0) {
                        tempSlider.setProgressPlus();
                        sda.set();
                        if (verbose) { Log.i(TAG, "piCounter == 0 switch");}
                        h.postDelayed(this, si);

                    } else if (plusI && piCounter>sd) {
                        if (verbose) { Log.i(TAG, "plusI && piCounter > sd");}
                        tempSlider.setProgressPlus();
                        sda.set();
                        h.postDelayed(this, si);
                    } else if (plusI){
                        if (verbose) { Log.i(TAG, "plusI");}
                        h.postDelayed(this, si);
                    } else if (!plusI){
                        piCounter = 0;
                        if (verbose) { Log.i(TAG, "set picounter to zero");}
                    }
                    // increase with each "tick"
                    piCounter=piCounter+1;
}

            };

            h.post(r);
        }
        public void touchStopPlus() {
            plusI = false;
        }

        /**
         * Minus counterpart; ending the loop depends on minusI being cleared by the touch
         * listener.
         */
        public void touchStartMinus() {
            minusI = true;
            miCounter = 0;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (verbose) { Log.i(TAG, "start runnable. miCounter == "+Integer.toString(miCounter));}
                    if (miCounter==0) {
                        tempSlider.setProgressMinus();
                        sda.set();
                        if (verbose) { Log.i(TAG, "miCounter == 0 switch");}
                        h.postDelayed(this, si);

                    } else if (minusI && miCounter>sd) {
                        if (verbose) { Log.i(TAG, "minusI && miCounter > sd");}
                        tempSlider.setProgressMinus();
                        sda.set();
                        h.postDelayed(this, si);
                    } else if (minusI){
                        if (verbose) { Log.i(TAG, "minusI");}
                        h.postDelayed(this, si);
                    } else if (!minusI){
                        miCounter = 0;
                        if (verbose) { Log.i(TAG, "set miCounter to zero");}
                    }
                    // increase with each "tick"
                    miCounter=miCounter+1;
}
            };
            h.post(r);
        }
        public void touchStopMinus() {
            minusI = false;
        }

    }

	/**
	 * Holds the calculation. set picks the method from daMode, and the helper methods turn the raw
	 * bar fields into pressure, vapor pressure and temperature.
	 */
	public class SetDa{
        /**
         * Example: a result of 1000 ft shows 305 m, because 1000 × 0.3048 = 304.8 rounds up.
         */
        public void set() {
            int denf = daCalc();
            double denm = denf * 0.3048;
            int denmi = (int) Math.round(denm);
            daf.setText(Integer.toString(denf));
            dam.setText(Integer.toString(denmi));
        }


        //
        // vapor pressure at the dew point
        //
        public double calcEs() {
        	
        	double c0 =  	0.99999683;
        	double c1 = -0.90826951*Math.pow(10, -2);
        	double c2 =  0.78736169*Math.pow(10, -4);
        	double c3 = -0.61117958*Math.pow(10, -6);
        	double c4 =  0.43884187*Math.pow(10, -8);
        	double c5 = -0.29883885*Math.pow(10, -10);
        	double c6 =  0.21874425*Math.pow(10, -12);
        	double c7 = -0.17892321*Math.pow(10, -14);
        	double c8 =  0.11112018*Math.pow(10, -16);
        	double c9 = -0.30994571*Math.pow(10, -19);
        	
        	double p;
        	double e;
        	// The dew point bar uses the same offset as temperature, so tempSlider's methods
        	// convert it. Bar 120 gives 50 °F and then 10 °C, so tdp is always a whole number.
        	double tdp = tempSlider.trueTemp(dp);
        	tdp = tempSlider.tempConvert((int)tdp);

        	if (verbose) { Log.i(TAG, "TDP = "+Integer.toString((int)tdp));}
        	// Nested multiplication evaluates the polynomial in tdp. At 0 °C, p equals c0 and e
        	// comes out near 6.108 hPa; e then grows as tdp rises.
        	p = c0+tdp*(c1+tdp*(c2+tdp*(c3+tdp*(c4+tdp*(c5+tdp*(c6+
        			tdp*(c7+tdp*(c8+tdp*c9))))))));
        	
        	// this is the formula for vapor pressure
        	
        	e = 6.1078/(Math.pow(p, 8));
            if (verbose) { Log.i(TAG, "e = "+Double.toString(e));}
        	return e;
        }
         
        /**
         * Virtual temperature in kelvin from the air temperature, vapor pressure and station
         * pressure. Both pressures are in hPa, so their ratio is unitless; at 15 °C with no vapor
         * the result is 288.15.
         */
        public double calcTvk() {
        	
        	double tvk;
            double p;
            double es;
            double dtt;
        	
            p=actualPress();
        	dtt=tempSlider.tempConvert(tempSlider.trueTemp(temp));
        	es=calcEs();
        	tvk=(dtt+273.15)/(1-(es/p)*0.378);
            if (verbose) { Log.i(TAG, "calcTvk about to return tvk of "+Double.toString(tvk));}
            return tvk;
        }

        /**
         * Mode 1 uses air density from temperature, dew point, altimeter and elevation. Mode 2
         * uses pressure altitude, elevation and temperature. The result is rounded to whole feet.
         */
        public int daCalc() {
            double da = 0;
            switch (daMode) {
                case 1:
                    double pap;
                    // actualPress returns hPa, and the gas-law terms below need Pa, hence the
                    // factor of 100.
                    pap = 100 * actualPress();

                    //
                    // air density from the ideal gas law
                    //
                    double Ra, rho;
                    Ra = 287.05;
                    // temperature in Kelvin
                    double TK = tempSlider.tempConvert(tempSlider.trueTemp(temp))+273.15;
                    // Vapor pressure is converted to Pa as well, so e/pap is a unitless ratio.
                    double e = calcEs()*100;
                    // Example: 101300 Pa, 288.15 K and no vapor give 101300 / (287.05 × 288.15),
                    // about 1.2247.
                    rho = (pap/(Ra*TK))*(1d-0.378*e/pap); // air density

                    if (verbose) { Log.i(TAG, "Air Density = "+Double.toString(rho));}


                    double haAlt;
                    // For a density of 1.225, rho^0.234969 is about 1.04884, and 42.2665 times
                    // that is about 44.331, so the altitude is close to 0 km.
                    haAlt = 44.3308-(42.2665*Math.pow((rho), 0.234969)); // geopotential altitude in km from density
                    // Converts geopotential km to geometric km, then multiplies by 3280.8399 to
                    // give feet.
                    haAlt = geoMetAlt(haAlt);
                    da = haAlt * 3280.8399;
                    break;
                case 2:
                    // sa is the standard temperature in °C at the elevation, falling 1.98 °C per
                    // 1000 ft. The result adds 120 ft per °C above it. Example: 0 ft pressure
                    // altitude, 0 ft elevation and 60 °F (16 °C) give 120 ft.
                    float sa = 15f - (.00198f * aeSlider.trueAe(ae));
                    da = paSlider.truePa(pa) + (120f * (tempSlider.tempConvert(tempSlider.trueTemp(temp)) - sa));
            }

        	// If daMode is neither 1 nor 2, no case runs and da stays 0.
        	return (int) Math.round(da);
        }

        /**
         * Converts kelvin to °F, then adds 459.69; 288.15 K gives 59 + 459.69 = 518.69.
         */
        public double tvkTotvr(double tvk) {
        	
        	double tvr;
        	
        	tvr=1.8*(tvk-273.15)+32+459.69;
            if (verbose) { Log.i(TAG, "tvkToTvr about to return tvr"+Double.toString(tvr));}
            return tvr;
        }
         
        /**
         * Station pressure in hPa, computed as (A^k1 − k2·H)^(1/k1), where A is the altimeter
         * setting and H is the elevation as geopotential meters. At 0 elevation it returns A
         * unchanged. For 1013.25 hPa at an elevation that rounds to 1000 m it gives about 899 hPa.
         */
        public double actualPress() {

            // given a seek bar altitude that is a guaranteed hpa, convert to actual hpa
            // at the elevation. k1 = gc/rd, k2 = L/gc

            double sa = 0;
            double k1 = .190263; // gc/rd
            double k2 = 8.417286 * (Math.pow (10, -5)); // L/gc
            double oneK1 = 1/k1;
            if (verbose) { Log.i(TAG, "trueAlt = "+Double.toString(altSlider.trueAlt(alt)));}
            if (verbose) { Log.i(TAG, "trueAe = "+Double.toString(feetToMeters(aeSlider.trueAe(ae))));}
            sa = Math.pow(
                Math.pow(altSlider.trueAlt(alt),
                    k1) -
            (geoPotAlt(feetToMeters(aeSlider.trueAe(ae))) * k2),
                    oneK1);
            if (verbose) { Log.i(TAG, "Actual Air Pressure = "+Double.toString(sa));}
            return sa;
        }

        /**
         * Whole meters from feet; 3281 ft is 1000.05, which rounds to 1000.
         */
        public int feetToMeters(int feet) {
            // conversion is 1 ft = .3048 m
            float meters;
            meters = feet * (float) 0.3048;
            return Math.round(meters);
        }

        /**
         * Converts meters to km, applies h·r/(h + r) with r = 6356 in km, and returns meters
         * again; 1000 m gives about 999.84 m.
         */
        public double geoPotAlt(double geometAlt) { // Accepts geometric altitude in METERS
            double geopotAlt = 0;
            double r = 6356;
            geopotAlt = ( geometAlt / 1000 * r / ( geometAlt / 1000 + r )) * 1000;
            if (verbose) { Log.i(TAG, "geopotAlt = "+Double.toString(geopotAlt)+" geopotAlt = "+Double.toString(geometAlt));}
            return (geopotAlt);
        }

        /**
         * Works in km, unlike geoPotAlt; 1 km geopotential gives 6356 / 6355, about 1.000157 km
         * geometric.
         */
        public double geoMetAlt(double geopotAlt) {
            double geometAlt = 0;
            double r = 6356;
            geometAlt = r*geopotAlt / (r - geopotAlt);
            if (verbose) { Log.i(TAG, "geopotAlt = "+Double.toString(geopotAlt)+", geometAlt = "+Double.toString(geometAlt));}
            return (geometAlt);
        }

    }

}
