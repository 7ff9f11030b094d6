/*
 * Runs a picture quiz on Android: each round shows one image from the assets and four name
 * buttons, and the player taps the name that matches it. Android lifecycle callbacks are bridged
 * to named B4A event subs through processBA, which raises activity_create, activity_pause,
 * activity_resume and the click and tick handlers by name. A round flows from _nextround through a
 * chain of drawing methods: one picks a picture not yet shown, the next pick three other distinct
 * picture indexes, and the last give the four buttons a random order. A tap starts a 100 ms timer
 * whose eleventh tick counts the question down and starts the next round. Game state lives in
 * static fields shared by every handler, while views hang off mostCurrent, so handlers only work
 * while an instance is current.
 */
package com.talretra.retroquizz.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. It is set in onCreate and onResume and
	 * cleared in onPause, so code reached while paused sees null.
	 */
	static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero width, so afterFirstLayout runs only once per
	 * create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. onCreate builds processBA only
	 * while it is true, and the create event receives it as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * processBA lives as long as the process and dispatches events, while activityBA is rebuilt
	 * for each instance and bound to its layout.
	 */
	public static BA processBA;
	BA activityBA;
	 ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can be finished when a new one is created, without keeping
     * it alive.
     */
    public static WeakReference<Activity> previousOne;
public static MediaPlayerWrapper _mp = null;
public static Timer _gametmr = null;
public static boolean _nombre_deja_tire = false;
public static boolean _tirage_1er_chiffre = false;
/**
 * The four picture indexes of a round: _nom1 is the picture shown and the answer, the other three
 * are wrong candidates.
 */
public static int _nom1 = 0;
public static int _nom2 = 0;
public static int _nom3 = 0;
public static int _nom4 = 0;
/**
 * A random slot from 0 to 3 into _storepicname.
 */
public static int _nomindex = 0;
public static int _fla = 0;
public static int _pica = 0;
public static int _picb = 0;
public static int _picc = 0;
public static int _touchsound = 0;
public static int _winsound = 0;
public static int _score = 0;
public static int _repcount = 0;
public static int _nbquestion = 0;
public static int _fautes = 0;
ActivityWrapper _activity;
public Common __c = null;
/**
 * _flgpiclist and _picname are parallel lists: the same index gives an image asset and its display
 * name.
 */
public List _flgpiclist = null;
public List _picname = null;
/**
 * Indexes of the pictures shown so far in a game; _tiragepic checks it to avoid showing a picture
 * twice.
 */
public List _tpic = null;
/**
 * The four candidate picture indexes of the current round, with _nom1 in slot 0.
 */
public List _storepicname = null;
public ButtonWrapper _backbtn = null;
public ImageViewWrapper _flaga = null;
public ButtonWrapper _startbtn = null;
public PanelWrapper _gamepnl = null;
public PanelWrapper _intropnl = null;
public LabelWrapper _flgalbl = null;
public LabelWrapper _flnamelbl = null;
public LabelWrapper _flgtitle = null;
public LabelWrapper _winlbl = null;
public LabelWrapper _scorelbl = null;
public LabelWrapper _questionlbl = null;
public AnimationWrapper _anim1 = null;
public AnimationWrapper _animwin = null;
public AnimationWrapper _animleft = null;
public ButtonWrapper _noma = null;
public ButtonWrapper _nomb = null;
public ButtonWrapper _nomc = null;
public ButtonWrapper _infobtn = null;
public ButtonWrapper _xitbtn = null;
public LabelWrapper _versionlabel = null;
public static String _storeversion = "";
public ButtonWrapper _nomd = null;
public Timer _wintmr = null;
public Timer _losttmr = null;
public LabelWrapper _goodlbl = null;
public LabelWrapper _wronglbl = null;
public LabelWrapper _timelbl = null;
/**
 * Tick counts of the win and lost flashing timers; a round ends on the eleventh tick.
 */
public static int _cnt = 0;
public static int _lostcounter = 0;
/**
 * Game clock: _timenum goes up every second and rolls over into _timesec once it passes 59.
 */
public static int _timenum = 0;
public static int _timesec = 0;
public SoundPoolWrapper _sp = null;
/**
 * Sound ids returned by SoundPool Load and passed to Play.
 */
public static int _winsnd = 0;
public static int _lostsnd = 0;
public AdViewWrapper _adview1 = null;
public static Class<?> getObject() {
		return main.class;
	}
	 /**
	  * Caches whether the sub exists. Null means it has not been looked up yet, so the lookup runs
	  * once per instance.
	  */
	 private Boolean onKeySubExist = null;
	 private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if  (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// A null or true result consumes the key. False lets Android's default handling run,
			// such as back finishing the activity.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if  (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Keeps getIntent returning the latest intent rather than the one that started the
		// activity.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before afterFirstLayout has run, so no event
        // is raised then.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: it is true when the activity is going away rather
        // than only being hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// The resume event is posted rather than raised directly, so it runs after this
        	// callback returns.
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the instance weakly so a pending message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A later pause or a newer instance makes the posted message stale, and it then does
			// nothing.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Forwarded so the result reaches whichever B4A object started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		// Process globals run at most once per process. Checked exceptions are rethrown unchecked
		// because this method declares none.
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first create in a process builds processBA and records the display density used to
        // scale dip values; later creates reuse both.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.talretra.retroquizz.com", "main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			// A previous instance that was paused but not finishing is finished here, so two
			// copies do not share the static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, which is why the window setup
        	// precedes creating the layout.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Cleared until afterFirstLayout builds the new activityBA, so events do not reach the old
        // instance's BA.
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size until Android has measured it, so creation continues in
		// WaitForLayout after 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
			// A width of 0 means the layout is not measured yet, so it polls again every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before any views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// activityBA and _activity must exist before globals and activity_create run, because both
		// use mostCurrent.activityBA.
		activityBA = new BA(this, layout, processBA, "com.talretra.retroquizz.com", "main");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        // globals runs on every create. It replaces the view wrappers and resets the static score
        // and round state, so a recreated activity starts with a fresh game state.
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later creates pass false and release the old player.
		isFirst = false;
		// If the activity was paused or replaced while the create event ran, resume is skipped
		// here and onResume posts it later.
		if (mostCurrent == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false means no menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Event names are lowercased to match the sub names, so an item named Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	} 

  private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender; returning true marks the click as handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
/**
 * Runs on each creation after globals has made fresh wrappers. It binds the layout and sets up the
 * timers, sounds, picture lists, animations and ad, then starts the intro music.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout comes first because every line below reads or sets views from that layout.
mostCurrent._activity.LoadLayout("flg",mostCurrent.activityBA);
mostCurrent._versionlabel.setText("V1.17");
// The version text is kept in a static so the info box can show it.
_storeversion = mostCurrent._versionlabel.getText();
// Both flashing timers tick every 100 ms and start disabled; _noms_click enables one of them after
// each answer.
mostCurrent._wintmr.Initialize(processBA,"wintmr",(long) (100));
mostCurrent._wintmr.setEnabled(Common.False);
mostCurrent._losttmr.Initialize(processBA,"losttmr",(long) (100));
mostCurrent._losttmr.setEnabled(Common.False);
// _gametmr and _mp are process globals, so they survive activity recreation. Only their
// initialization happens per create, and the player of an earlier create is released first.
_gametmr.Initialize(processBA,"gametmr",(long) (1000));
_gametmr.setEnabled(Common.False);
// globals created these lists; Initialize makes them ready for AddAll.
mostCurrent._flgpiclist.Initialize();
mostCurrent._picname.Initialize();
mostCurrent._storepicname.Initialize();
mostCurrent._tpic.Initialize();
if (_firsttime==Common.False) { 
_mp.Release();
 };
_mp.Initialize2(processBA,"MP");
// up to 8 sounds can play at the same time
mostCurrent._sp.Initialize((int) (8));
// Load returns the id that _noms_click passes to Play.
_winsnd = mostCurrent._sp.Load(File.getDirAssets(),"klore.wav");
_lostsnd = mostCurrent._sp.Load(File.getDirAssets(),"klore2.wav");
// This list must stay in the same order as the names below, since one index selects both the image
// and the right answer.
mostCurrent._flgpiclist.AddAll(Common.ArrayToList(new String[]{"airw.png","amc.png","anti.png","ara.png","bac.png","ball.png","bar.jpg","bat.png","bru.jpg","cam.png","caul.png","craf.png","desf.png","eden.png","elec.png","exol.png","feud.png","gho.png","glid.png","gng.png","gol.png","gold.png","gun.png","gyr.png","hard.png","kon.png","mac.png","man.png","rty.png","sab.png","sav.png","terr.png","thun.png","1abu.png","1ali.png","1and.png","1ark.png","1asp.png","1bey.png","1bir.png","1bom.png","1cap.png","1com.png","1con.png","1cyb.png","1dra.png","1dru.png","1dus.png","1end.png","1exp.png","1fan.png","1fin.png","1foot.png","1fra.png","1fru.png","1gal.png","1gau.png","1gbe.png","1ghou.png","1gry.png","1gyr.png","1har.png","1he.png","1hun.png","1ik.png","1inf.png","1jac.png","1jet.png","1joe.png","1jugg.png","1ka.png","1knl.png","1las.png","1lfo.png","1liv.png","1lv8.png","1mas.png","1mon.png","1mov.png","1nex.png","1nin.png","1nor.png","1obs.png","1onr.png","1ope.png","1out.png","1pri.png","1pro.png","1pyj.png","1ric.png","1rock.png","1rol.png","1ros.png","1ry.png","1uri.png","1vix.png","1won.png","1zaxx.png","1bac.png","21945.png","2720.png","2aig.png","2ame.png","2army.png","2axe.png","2bat.png","2bil.png","2bob.png","2bou.png","2bre.png","2bub.png","2ch2.png","2chi.png","2csc.png","2dpg.png","2due.png","2ele.png","2eli.png","2fair.png","2fred.png","2gil.png","2grc.png","2grg.png","2guz.png","2jet.png","2kil.png","2mol.png","2nez.png","2ohm.png","2pap.png","2rah.png","2roa.png","2rog.png","2rrun.png","2sab.png","2sap.png","2sha.png","2sho.png","2sla.png","2sor.png","2spa.png","2spi.png","2spy.png","2sra.png","2tar.png","2tig.png","2tin.png","2tor.png","2vin.png","2wot"}));
mostCurrent._picname.AddAll(Common.ArrayToList(new String[]{"AIRWOLF","AMC","ANTIRIAD","ARABIAN NIGHT","BACTRON","BALL BREAKER","BARBARIAN","BATMAN","BRUCE LEE","CAMELOT WARRIOR","CAULDRON","CRAFTON & XUNK","DESERT FOX","EDEN BLUES","ELECTRO FREDDY","EXOLON","FEUD","GHOST BUSTERS 2","GLIDER RIDER","GHOST'N GOBLINS","GOLDEN AXE","ESCAPE FROM GOLDITZ","GUN FRIGHT","GYRUSS","HARD DRIVING","KONG STRICK BACK","MACADAM BUMPER","MANIC MINER","R TYPE","SABOTEUR","SAVAGE","TERRAMEX","THUNDER CATS","ABU SIMBEL PROFANATION","ALIEN 8","ANDROID","ARKANOID","ASPHALT","BEYOND THE ICE PALACE","BIRDIE","BOMB JACK","CAPTAIN BLOOD","COMMANDO","CONTRAPTION","CYBERNOID","DRAGON NINJA","DRUID","DUSTIN","ENDURO RACER","EXPLODING FIST","FANTASTIC VOYAGE","FINDERS KEEPERS","FOOTBALL MANAGER","FRANKIE GOES TO HOLLYWOOD","FRUITY FRANK","GALIVAN","GAUNTLET","GREEN BERET","GHOULS","GRYZOR","GYROSCOPE","HARRIER ATTACK","HEAD OVER HEELS","HUNCHBACK","IKARI WARRIOR","INFERNAL RUNNER","JACK THE NIPPER","JET SET WILLY","JOE BLADE","JUGGERNAULT","KANE","KNIGHT LORE","LASER WARP","LIGHT FORCE","LIVING STONE 2","LAST V8","MASTER OF LAMPS","MONTY ON THE RUN","MOVIE","NEXUS","NINJA WARRIOR","NORTH STAR","OBSIDIAN","ON THE RUN","OPERATION WOLF","OUT RUN","PRINCE OF PERSIA","PROHIBITION","PYJAMARAMA","RICK DANGEROUS","ROCKY HORROR SHOW","ROLAND IN TIME","ROLAND IN SPACE","RYGAR","URIDIUM","VIXEN","WONDERBOY","ZAXX","BACK TO THE FUTURE","1945","720\u00b0","L'AIGLE D'OR","AMELIE MINIUT","ARMY MOVES","5 AXE","BATTY","BILLY LA BANLIEUE","BOB WINNER","BOULDER DASH","BREAKTHRU","BUBBLE BOBBLE","CHUCKIE EGG 2","CHILLER","COMBAT SCHOOL","DOPPLE GANGER","DUET","ELECTRIC WONDERLAND","ELIDON","FAIRLIGHT A PRELUDE","FREDDY HARDEST","GILIGAN'S GOLD","GREAT COURT TENNIS","GREAT GURIANOS","GUZZLER","JET BOOT JACK","KILLAPEDE","MOLECULE MAN","NEW ZELAND STORY","OH !! MUMMY","PAPER BOY","ROLAND AHOY","ROAD RUNNER","ROGUE TROOPER","ROLAND ON THE RUN","SABRE WULF","SAPIENS","SHADOW OF THE BEAST","SHORT CIRCUIT","SLAP FIGHT","SORCERY","SPACE HARRIER","SPINDIZZY","SPY VS SPY","SRAM","TARGET RENEGADE","TIGER ROAD","THING BOUNCES BACK","TORNADO LOW LEVEL","VINDICATORS","WAY OF THE TIGER"}));
// Each new picture grows from nothing to full size about its center over 500 ms.
mostCurrent._anim1.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._flaga.getObject()));
mostCurrent._anim1.setDuration((long) (500));
mostCurrent._anim1.setRepeatCount((int) (0));
mostCurrent._anim1.setRepeatMode(android.view.animation.Animation.RESTART);
// After each answer the four buttons fade from opaque to transparent over 1500 ms.
mostCurrent._animwin.InitializeAlpha(mostCurrent.activityBA,"",(float) (1),(float) (0));
mostCurrent._animwin.setDuration((long) (1500));
mostCurrent._animwin.setRepeatCount((int) (0));
mostCurrent._animwin.setRepeatMode(android.view.animation.Animation.RESTART);
// The reverse of anim1: it shrinks the picture from full size to nothing.
mostCurrent._animleft.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._flaga.getObject()));
mostCurrent._animleft.setDuration((long) (500));
mostCurrent._animleft.setDuration((long) (0));
mostCurrent._animleft.setRepeatMode(android.view.animation.Animation.RESTART);
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_ADMOB_PUBLISHER_ID");
// The ad sits at the top left of the intro panel in a box 320 by 50 dip.
mostCurrent._intropnl.AddView((android.view.View)(mostCurrent._adview1.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (320)),Common.DipToCurrent((int) (50)));
mostCurrent._adview1.LoadAd();
// the game panel stays hidden until the game starts
mostCurrent._gamepnl.setVisible(Common.False);
// The intro music loops until Start stops it.
_mp.Load(File.getDirAssets(),"Jmitch.mp3");
_mp.setLooping(Common.True);
_mp.Play();
// This makes the next _tiragepic take its first-pick branch.
_tirage_1er_chiffre = Common.False;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _res = 0;
// Only the back key opens the box; other keys return false and reach Android's default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// Msgbox2 blocks until the user chooses and returns which button was pressed.
_res = Common.Msgbox2("Dou you want to Quit 8 Bit Retro Quiz ?","","Quit","","Cancel",(Bitmap) Common.Null,mostCurrent.activityBA);
switch (_res) {
// Cancel (negative) and a closed box (neutral) both return true, so the back key is consumed and
// the activity stays open.
case android.content.DialogInterface.BUTTON_NEGATIVE:
 return true;
case android.content.DialogInterface.BUTTON_NEUTRAL:
 return true;
// Only Quit (positive) stops and releases the player before finishing. It then falls through to false,
// so the default back handling also runs.
case android.content.DialogInterface.BUTTON_POSITIVE: 
_mp.Stop();
_mp.Release();
mostCurrent._activity.Finish();
 break;
}
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing stops the music and the game clock. The music only plays on the intro screen, and a quit
// (UserClosed) has already released the player. activity_resume restarts the one that was running.
if (_userclosed==Common.False && mostCurrent._intropnl.getVisible()) { 
_mp.Pause();
 };
_gametmr.setEnabled(Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
if (mostCurrent._intropnl.getVisible()) { 
_mp.Play();
 }else {
_gametmr.setEnabled(Common.True);
 };
return "";
}
public static String  _backbtn_click() throws Exception{
mostCurrent._gamepnl.setVisible(Common.False);
mostCurrent._intropnl.setVisible(Common.True);
// The player was stopped when the game started, so the track is loaded again before Play.
_mp.Load(File.getDirAssets(),"Jmitch.mp3");
_mp.Play();
return "";
}
public static String  _gametmr_tick() throws Exception{
// Called once a second. Example: at 0:59 this tick makes _timenum 60, and the label is rewritten
// as 1:0 in the same tick.
_timenum = (int) (_timenum+1);
mostCurrent._timelbl.setText((Object)(BA.NumberToString(_timesec)+":"+BA.NumberToString(_timenum)));
if (_timenum>59) { 
_timenum = (int) (0);
_timesec = (int) (_timesec+1);
mostCurrent._timelbl.setText((Object)(BA.NumberToString(_timesec)+":"+BA.NumberToString(_timenum)));
 };
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on every create. It recreates the per-instance objects and resets
// the static round and score state.
mostCurrent._flgpiclist = new List();
mostCurrent._picname = new List();
mostCurrent._tpic = new List();
_nombre_deja_tire = Common.False;
_tirage_1er_chiffre = Common.False;
mostCurrent._storepicname = new List();
_nom1 = 0;
_nom2 = 0;
_nom3 = 0;
_nom4 = 0;
_nomindex = 0;
_fla = 0;
_pica = 0;
_picb = 0;
_picc = 0;
mostCurrent._backbtn = new ButtonWrapper();
mostCurrent._flaga = new ImageViewWrapper();
mostCurrent._startbtn = new ButtonWrapper();
mostCurrent._gamepnl = new PanelWrapper();
mostCurrent._intropnl = new PanelWrapper();
mostCurrent._flgalbl = new LabelWrapper();
mostCurrent._flnamelbl = new LabelWrapper();
mostCurrent._flgtitle = new LabelWrapper();
mostCurrent._winlbl = new LabelWrapper();
_touchsound = 0;
_winsound = 0;
_score = 0;
_repcount = 0;
_nbquestion = 0;
_fautes = 0;
mostCurrent._scorelbl = new LabelWrapper();
mostCurrent._questionlbl = new LabelWrapper();
mostCurrent._anim1 = new AnimationWrapper();
mostCurrent._animwin = new AnimationWrapper();
mostCurrent._animleft = new AnimationWrapper();
mostCurrent._noma = new ButtonWrapper();
mostCurrent._nomb = new ButtonWrapper();
mostCurrent._nomc = new ButtonWrapper();
mostCurrent._infobtn = new ButtonWrapper();
mostCurrent._xitbtn = new ButtonWrapper();
mostCurrent._versionlabel = new LabelWrapper();
_storeversion = "";
mostCurrent._nomd = new ButtonWrapper();
// timer for the rainbow effect after a right answer
mostCurrent._wintmr = new Timer();
_cnt = 0;
// timer for the rainbow effect after a wrong answer
mostCurrent._losttmr = new Timer();
_lostcounter = 0;
mostCurrent._goodlbl = new LabelWrapper();
mostCurrent._wronglbl = new LabelWrapper();
mostCurrent._timelbl = new LabelWrapper();
_timenum = 0;
_timesec = 0;
mostCurrent._sp = new SoundPoolWrapper();
_winsnd = (int) (0);
_lostsnd = (int) (0);
mostCurrent._adview1 = new AdViewWrapper();
return "";
}
public static String  _infobtn_click() throws Exception{
// Shows the version that activity_create stored from the version label.
Common.Msgbox("8 Bit Retro Quizz "+_storeversion,"Example Studio 2011",mostCurrent.activityBA);
return "";
}
/**
 * Starts a game. It is called from Start and from RESTART in the game-over box.
 */
public static String  _initialisation() throws Exception{
// reset the list of pictures already used
mostCurrent._tpic.Initialize();
// Each game starts at score 0 with 50 questions and the clock at 0:0.
_score = (int) (0);
mostCurrent._scorelbl.setText((Object)("SCORE: "+BA.NumberToString(_score)));
_repcount = (int) (0);
_nbquestion = (int) (50);
_fautes = (int) (0);
_timenum = (int) (0);
_timesec = (int) (0);
mostCurrent._timelbl.setText((Object)(BA.NumberToString(_timesec)+":"+BA.NumberToString(_timenum)));
mostCurrent._questionlbl.setText((Object)(_nbquestion));
mostCurrent._goodlbl.setText((Object)(_repcount));
mostCurrent._wronglbl.setText((Object)(_fautes));
// Swaps the panels, leaving the intro hidden for the whole game.
mostCurrent._intropnl.setVisible(Common.False);
mostCurrent._gamepnl.setVisible(Common.True);
mostCurrent._winlbl.setText((Object)("FIND GAME NAME"));
mostCurrent._flaga.setEnabled(Common.True);
// The first round starts at once.
_nextround();
return "";
}
public static String  _losttmr_tick() throws Exception{
int _randomcolor = 0;
// random text color effect
_randomcolor = Colors.RGB(Common.Rnd((int) (1),(int) (255)),Common.Rnd((int) (1),(int) (255)),Common.Rnd((int) (1),(int) (255)));
mostCurrent._winlbl.setTextColor(_randomcolor);
_lostcounter = (int) (_lostcounter+1);
// Eleven ticks of 100 ms, about 1.1 s of flashing, pass before the question count drops.
if (_lostcounter>10) { 
mostCurrent._losttmr.setEnabled(Common.False);
// A question is counted only after the flash, whether the answer was right or wrong.
_nbquestion = (int) (_nbquestion-1);
mostCurrent._questionlbl.setText((Object)(_nbquestion));
// A game ends when the 50 questions reach 0. RESTART (positive) starts a new game; any other result
// returns without a new round, so the answer buttons stay disabled.
if (_nbquestion==0) { 
switch (Common.Msgbox2("GAME OVER : Score "+BA.NumberToString(_score)+"  Wrong "+BA.NumberToString(_fautes)+" Good "+BA.NumberToString(_repcount)+" Time "+BA.NumberToString(_timesec)+":"+BA.NumberToString(_timenum),"","RESTART","","",(Bitmap) Common.Null,mostCurrent.activityBA)) {
case android.content.DialogInterface.BUTTON_POSITIVE: 
_initialisation();
 break;
default: 
return String.valueOf(Common.True);
}
 };
_nextround();
 };
return "";
}
public static String  _nextround() throws Exception{
// reset the counters, pick a new picture and enable the buttons
_cnt = (int) (0);
_lostcounter = (int) (0);
_gametmr.setEnabled(Common.True);
// _tiragepic sets the picture and, through the draw chain, the four button names, all before the
// buttons are enabled.
_tiragepic();
mostCurrent._winlbl.setText((Object)("FIND GAME NAME"));
mostCurrent._noma.setEnabled(Common.True);
mostCurrent._nomb.setEnabled(Common.True);
mostCurrent._nomc.setEnabled(Common.True);
mostCurrent._nomd.setEnabled(Common.True);
return "";
}
/**
 * The click handler shared by all four name buttons.
 */
public static String  _noms_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
// Sender is the button that was tapped.
_b.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// _flgalbl holds the right name set by _tiragepic, so comparing texts decides the answer.
if ((_b.getText()).equals(mostCurrent._flgalbl.getText())) { 
mostCurrent._sp.Play(_winsnd,(float) (1),(float) (1),(int) (0),(int) (0),(float) (-1));
mostCurrent._winlbl.setText((Object)("GOOD"));
// A right answer is worth 10 points.
_score = (int) (_score+10);
mostCurrent._scorelbl.setText((Object)("SCORE: "+BA.NumberToString(_score)));
_repcount = (int) (_repcount+1);
mostCurrent._goodlbl.setText((Object)(_repcount));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._noma.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomb.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomc.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomd.getObject()));
// All buttons are disabled so a second tap cannot score again before _wintmr starts the next
// round.
mostCurrent._noma.setEnabled(Common.False);
mostCurrent._nomb.setEnabled(Common.False);
mostCurrent._nomc.setEnabled(Common.False);
mostCurrent._nomd.setEnabled(Common.False);
mostCurrent._wintmr.setEnabled(Common.True);
 }else {
mostCurrent._sp.Play(_lostsnd,(float) (1),(float) (1),(int) (0),(int) (0),(float) (-2));
mostCurrent._winlbl.setText((Object)("WRONG"));
// A wrong answer costs no points; it only adds to the count of faults.
_fautes = (int) (_fautes+1);
mostCurrent._wronglbl.setText((Object)(_fautes));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._noma.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomb.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomc.getObject()));
mostCurrent._animwin.Start((android.view.View)(mostCurrent._nomd.getObject()));
mostCurrent._noma.setEnabled(Common.False);
mostCurrent._nomb.setEnabled(Common.False);
mostCurrent._nomc.setEnabled(Common.False);
mostCurrent._nomd.setEnabled(Common.False);
// _losttmr_tick ends the round in the same way as _wintmr_tick.
mostCurrent._losttmr.setEnabled(Common.True);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide objects created once; activity_create only initializes them.
_mp = new MediaPlayerWrapper();
_gametmr = new Timer();
return "";
}
/**
 * The buttons are filled in order a, b, c, d, and each later one redraws until it differs from
 * those before it.
 */
public static String  _replace1() throws Exception{
// Rnd's upper bound is exclusive, so the slot is 0 to 3, one of the four candidates.
_nomindex = Common.Rnd((int) (0),(int) (4));
// The slot gives a picture index, and the picture index gives the name.
mostCurrent._noma.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
_replace2();
return "";
}
public static String  _replace2() throws Exception{
_nomindex = Common.Rnd((int) (0),(int) (4));
mostCurrent._nomb.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
// A clash retries by recursion until the second name differs from the first.
if ((mostCurrent._nomb.getText()).equals(mostCurrent._noma.getText()) == false) { 
mostCurrent._nomb.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
_replace3();
 }else {
_replace2();
 };
return "";
}
public static String  _replace3() throws Exception{
_nomindex = Common.Rnd((int) (0),(int) (4));
mostCurrent._nomc.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
// The third name must differ from both earlier ones, or it is drawn again.
if ((mostCurrent._nomc.getText()).equals(mostCurrent._nomb.getText()) == false && (mostCurrent._nomc.getText()).equals(mostCurrent._noma.getText()) == false) { 
mostCurrent._nomc.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
_replace4();
 }else {
_replace3();
 };
return "";
}
public static String  _replace4() throws Exception{
_nomindex = Common.Rnd((int) (0),(int) (4));
mostCurrent._nomd.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
// On a clash this goes back to _replace3, which redraws the third name and then the fourth.
if ((mostCurrent._nomd.getText()).equals(mostCurrent._nomc.getText()) == false && (mostCurrent._nomd.getText()).equals(mostCurrent._nomb.getText()) == false && (mostCurrent._nomd.getText()).equals(mostCurrent._noma.getText()) == false) { 
// Four pairwise different texts drawn from four names use each name once, so the right name is
// shown as long as the four names themselves differ.
mostCurrent._nomd.setText(mostCurrent._picname.Get((int)(BA.ObjectToNumber(mostCurrent._storepicname.Get(_nomindex)))));
 }else {
_replace3();
 };
return "";
}
public static String  _startbtn_click() throws Exception{
_initialisation();
// stop the intro music
_mp.Stop();
return "";
}
/**
 * _tirage2 to _tirage4 draw the wrong candidates in turn. Each recurses until its index differs
 * from all earlier ones, and then _tirageok builds the candidate list.
 */
public static String  _tirage2() throws Exception{
// Any picture except _nom1 may be a wrong candidate; only _nom1 is checked against the pictures
// already shown.
_nom2 = Common.Rnd((int) (0),(int) (149));
if (_nom2!=_nom1) { 
_tirage3();
 }else {
_tirage2();
 };
return "";
}
public static String  _tirage3() throws Exception{
_nom3 = Common.Rnd((int) (0),(int) (149));
if (_nom3!=_nom2 && _nom3!=_nom1) { 
_tirage4();
 }else {
_tirage3();
 };
return "";
}
public static String  _tirage4() throws Exception{
_nom4 = Common.Rnd((int) (0),(int) (149));
if (_nom4!=_nom3 && _nom4!=_nom2 && _nom4!=_nom1) { 
_tirageok();
 }else {
_tirage4();
 };
return "";
}
public static String  _tirageok() throws Exception{
// store the four candidate names, the right one among them
mostCurrent._storepicname.Initialize();
// Slot 0 holds the right picture, but the buttons choose slots at random, so the right name can
// land on any button.
mostCurrent._storepicname.AddAll(Common.ArrayToList(new int[]{_nom1,_nom2,_nom3,_nom4}));
_nomindex = Common.Rnd((int) (0),(int) (4));
_replace1();
return "";
}
/**
 * Sets _nom1 and shows its picture, then starts the draw chain for the other candidates.
 */
public static String  _tiragepic() throws Exception{
// Rnd's upper bound is exclusive, so _nom1 below is between 0 and 148.
int _t = 0;
// pick a random picture that was not shown yet in this game
_nom1 = Common.Rnd((int) (0),(int) (149));
_nombre_deja_tire = Common.False;
// Until the first pick after an activity create, the picture is taken without checking _tpic.
if (_tirage_1er_chiffre==Common.False) { 
mostCurrent._tpic.AddAll(Common.ArrayToList(new int[]{_nom1}));
_tirage_1er_chiffre = Common.True;
mostCurrent._flgalbl.setText((Object)(_nom1));
// Loads the asset at the same index as the name.
mostCurrent._flaga.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),String.valueOf(mostCurrent._flgpiclist.Get(_nom1))).getObject()));
// The label ends up holding the name, which _noms_click compares with the tapped button's text.
mostCurrent._flgalbl.setText(mostCurrent._picname.Get(_nom1));
mostCurrent._anim1.Start((android.view.View)(mostCurrent._flaga.getObject()));
// The wrong candidates are drawn only once _nom1 is settled.
_tirage2();
 }else { 
{
// The bound is taken before the loop, so a picture appended by the inner call is not scanned; that
// call already checked its new _nom1.
final int limit3 = (int) (mostCurrent._tpic.getSize()-1);
_t = (int)(0) ;
for (;_t <= limit3 ;_t = _t + (int) (1) ) {
// Example: with _tpic holding 5 and 12, drawing 12 finds a match. The inner call then draws and
// shows another picture, and this call shows nothing.
if (_nom1==BA.ObjectToNumber(mostCurrent._tpic.Get(_t))) { 
_tiragepic();
// the inner call showed a new picture, so this call shows nothing
_nombre_deja_tire = Common.True;
 };
 }
};
if (_nombre_deja_tire==Common.False) { 
mostCurrent._tpic.AddAll(Common.ArrayToList(new int[]{_nom1}));
mostCurrent._flgalbl.setText((Object)(_nom1));
mostCurrent._flaga.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),String.valueOf(mostCurrent._flgpiclist.Get(_nom1))).getObject()));
mostCurrent._flgalbl.setText(mostCurrent._picname.Get(_nom1));
mostCurrent._anim1.Start((android.view.View)(mostCurrent._flaga.getObject()));
_tirage2();
 }else {
// Left false on return; a calling frame, if there is one, sets it again after its own recursive
// call.
_nombre_deja_tire = Common.False;
 };
 };
return "";
}
public static String  _wintmr_tick() throws Exception{
int _randomcolor = 0;
// random text color effect
_randomcolor = Colors.RGB(Common.Rnd((int) (1),(int) (255)),Common.Rnd((int) (1),(int) (255)),Common.Rnd((int) (1),(int) (255)));
mostCurrent._winlbl.setTextColor(_randomcolor);
_cnt = (int) (_cnt+1);
if (_cnt>10) { 
mostCurrent._wintmr.setEnabled(Common.False);
_nbquestion = (int) (_nbquestion-1);
mostCurrent._questionlbl.setText((Object)(_nbquestion));
// When the count reaches 0, the totals are shown in a box whose only button is RESTART.
if (_nbquestion==0) { 
switch (Common.Msgbox2("GAME OVER : Score "+BA.NumberToString(_score)+"  Wrong "+BA.NumberToString(_fautes)+" Good "+BA.NumberToString(_repcount)+" Time "+BA.NumberToString(_timesec)+":"+BA.NumberToString(_timenum),"","RESTART","","",(Bitmap) Common.Null,mostCurrent.activityBA)) {
case android.content.DialogInterface.BUTTON_POSITIVE: 
_initialisation();
 break;
default: 
return String.valueOf(Common.True);
}
 };
_nextround();
 };
return "";
}
public static String  _xitbtn_click() throws Exception{
// Yes stops and releases the player before finishing. No, or closing the box, leaves the game
// running.
switch (Common.Msgbox2("Quit 8 Bit Quizz ?","Quit  ?","Yes","","No",(Bitmap) Common.Null,mostCurrent.activityBA)) {
case android.content.DialogInterface.BUTTON_POSITIVE: 
_mp.Stop();
_mp.Release();
mostCurrent._activity.Finish();
 break;
default: 
return String.valueOf(Common.True);
}
return "";
}
}
