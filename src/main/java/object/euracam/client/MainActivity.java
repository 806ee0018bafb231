/*
 * Runs the app's main screen: a bottom tab bar whose four tabs embed child activities into one
 * container through the LocalActivityManager, and a sliding side menu whose rows open settings
 * screens, download and open a PDF manual, or show an exit popup. onCreate loads stored byte
 * counters from the "predata" preferences into SystemValue, wires views and listeners, shows the
 * device tab, registers two broadcast receivers and starts push registration. onResume rereads
 * theme preferences into SystemValue statics and repaints the bars and menu. onDestroy writes the
 * counters back and releases the receivers, native layer, database helper and BridgeService. Other
 * screens share state with it through SystemValue static fields and the same preferences file.
 */
package object.euracam.client;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import object.p2pipcam.gridview.SlidingMenu;
import object.p2pipcam.nativecaller.NativeCaller;
import object.p2pipcam.system.SystemValue;
import object.p2pipcam.utils.CommonUtil;
import object.p2pipcam.utils.DataBaseHelper;
import object.p2pipcam.utils.VibratorUtil;

/**
 * Implements OnTouchListener for the bottom tabs, OnClickListener for the title bar and side menu
 * rows, and SlidingMenu's end interface so menu opens can be forwarded to a registered listener.
 */
@SuppressLint({ "NewApi" })
public class MainActivity extends ActivityGroup implements OnTouchListener,OnClickListener,SlidingMenu.SlidingMenuEndInterface{
	// All five tab layouts get touch events in setListener, but onTouch maps only four of them to
	// a screen, so a touch on layoutAbout vibrates and switches nothing.
	private LinearLayout 	layoutVidicon;
	private LinearLayout 	layoutAlarm;
	private LinearLayout 	layoutPic;
	private LinearLayout 	layoutVid;
	private LinearLayout 	layoutAbout;
	// Holds the decor view of the child activity ShowScreen last started; it has at most one child
	// view at a time.
	private LinearLayout 	container;
	// Hidden when mHandler receives message 1.
	private ImageView		img;
	private SlidingMenu 	mMenu;
	private LinearLayout 	bottom_tab;
	private ImageView 		img_dev,img_log,img_file,img_four;
	private TextView 		tv_dev,tv_log,tv_file,tv_four;
	private LinearLayout 	linear_menu;
	private RelativeLayout 	relative_title;
	private RelativeLayout relay_mid;
	private ImageButton ImageButton_menu;
	
	private int timeTag = 0;
	private int timeOne = 0;
	private int timeTwo = 0;
	Handler handler = new Handler();
	// Selected bottom tab: 1 = IpcamClientActivity, 2 = AlarmActivity, 3 = FileOneActivity, 4 =
	// FourPlaySportActivty; onResume uses it to recolor the labels after a theme change.
	private int ClickTab = 1;
	// Theme index read from "style_pi_fu" in onResume; 1 to 4 select a color set, and any other
	// value leaves the SystemValue colors as they were.
	private int StylePh = 1;
	// Menu background index from "style_menu_bg"; 1 to 6 pick splash1 to splash6, and other values
	// keep the current background.
	private int MenuBg = 1;
	
	// Moves the task to the background when an intent with the action "back" is broadcast.
	private MyBroadCast receiver;
	// Keeps SystemValue.IsWifi in step with connectivity changes; registered in onCreate and
	// unregistered in onDestroy.
	private NetworkBroadcast networkBroadcast = new NetworkBroadcast();
	// Main-thread handler: what == 1 hides img, and every other code is ignored.
	private Handler mHandler=new Handler(){
		@Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				img.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	};
	// Opened first in onCreate because getPreData, onResume and onDestroy all read or write
	// through it.
	private SharedPreferences preData ;
	 @Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintest);
		
		preData= getSharedPreferences("predata", MODE_PRIVATE); 
		
		// Needs preData set on the line above; loads the stored byte counters into SystemValue.
		getPreData();
		//Time
		String strTimePhone=preData.getString("timephone", "");
		// The timestamps are stored only when missing or shorter than 5 characters, so existing
		// values survive restarts. getDateTime gives 19 characters, e.g. "2000-01-31 08:05:09".
		if(strTimePhone==null || strTimePhone.length()<5){
			SharedPreferences.Editor editor = preData.edit();
			editor.putString("timephone", getDateTime());
			editor.commit();
		}
		String strTimeWifi=preData.getString("timewifi", "");
		if(strTimeWifi==null || strTimeWifi.length()<5){
			SharedPreferences.Editor editor = preData.edit();
			editor.putString("timewifi", getDateTime());
			editor.commit();
		}
		// findView must run before setListener and ShowScreen, which use the views it assigns.
		findView();
		baseHelper = DataBaseHelper.getInstance(this);
		setListener();
		// The device tab is shown first, matching ClickTab = 1.
		ShowScreen(IpcamClientActivity.class);
		//广播
		receiver = new MyBroadCast();
		// Any sender broadcasting the "back" action sends this activity's task to the background.
		IntentFilter filter = new IntentFilter();  
		filter.addAction("back");  
		registerReceiver(receiver, filter); 
		
		// Connectivity changes update SystemValue.IsWifi for other screens.
		IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);  
		registerReceiver(networkBroadcast ,networkFilter);
		
		
		// The exit popup is built once here; the relative_8 menu row only fills its text and shows
		// it.
		initExitPopupWindow_more_funtion();
		ClickTab=1;//设备列表 
		//更新侧滑菜单
		SystemValue.MenuStyle=preData.getInt("style_menu", 0);
		
		// Registers this activity as SlidingMenu's static callback so menu opens reach
		// callbacMenuOpen.
		SlidingMenu.setSlidingMenuEndInterface(this);
		Context context = getApplicationContext(); 
		// Registers for push with the application context, stores the device token in
		// SystemValue.DEVToken for other screens, then starts the push service explicitly.
		XGPushManager.registerPush(context);
		SystemValue.DEVToken=XGPushConfig.getToken(getApplicationContext());
		CommonUtil.Log(1,"SystemValue.DEVToken:"+SystemValue.DEVToken);
		Intent service = new Intent(context, XGPushService.class);  
		context.startService(service);
		
		// showWindow is built before any menu tap; onPreExecute skips it when it is null.
		initShowWindow();
	 }

	 
	 
	 // Formats the current time in the device's default time zone, as in the 19-character example
	 // above.
	 private String  getDateTime(){
		  return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	 }
	 
	 //set listenner
	 private void setListener(){
		 // Touch rather than click listeners, so onTouch reacts on ACTION_DOWN; it returns false,
		 // so the event continues to each view's normal handling.
		 layoutVidicon.setOnTouchListener(this);
		 layoutAlarm.setOnTouchListener(this);
		 layoutPic.setOnTouchListener(this);
		 layoutVid.setOnTouchListener(this);
		 layoutAbout.setOnTouchListener(this);
	 }
	 
	 //find view 
	 private void findView(){
		 // The title bar and the nine menu rows all go to onClick, which dispatches on view id.
		 relative_title=findViewById(R.id.relative_title);
		 relative_title.setOnClickListener(this);
		 
		 findViewById(R.id.relative_0).setOnClickListener(this);
		 findViewById(R.id.relative_1).setOnClickListener(this);
		 findViewById(R.id.relative_2).setOnClickListener(this);
		 findViewById(R.id.relative_3).setOnClickListener(this);
		 findViewById(R.id.relative_4).setOnClickListener(this);
		 findViewById(R.id.relative_5).setOnClickListener(this);
		 findViewById(R.id.relative_6).setOnClickListener(this);
		 findViewById(R.id.relative_7).setOnClickListener(this);
		 findViewById(R.id.relative_8).setOnClickListener(this);
		 
		 ImageButton_menu=findViewById(R.id.ImageButton_menu);
		 layoutVidicon=this.findViewById(R.id.main_layout_vidicon);
		 layoutAlarm=this.findViewById(R.id.main_layout_alarm);
		 layoutPic=this.findViewById(R.id.main_layout_pic);
		 layoutVid=this.findViewById(R.id.main_layout_vid);
		 layoutAbout=this.findViewById(R.id.main_layout_about);
		 container=findViewById(R.id.container);
		 img=findViewById(R.id.img); 
		 mMenu=findViewById(R.id.id_menu); 
		 bottom_tab=findViewById(R.id.bottom_tab);
		 relay_mid=findViewById(R.id.relay_mid);
		 // Initial colors come from SystemValue; onResume repaints the bottom tab and title bar
		 // after it reloads the theme.
		 bottom_tab.setBackgroundColor(SystemValue.ButtomBg);
		 relay_mid.setBackgroundColor(SystemValue.MidBg);
		 
		 
		 img_dev=findViewById(R.id.img_dev);
		 img_log=findViewById(R.id.img_log);
		 img_file=findViewById(R.id.img_file);
		 img_four=findViewById(R.id.img_four);
		 
		 tv_dev=findViewById(R.id.tv_dev);
		 tv_log=findViewById(R.id.tv_log);
		 tv_file=findViewById(R.id.tv_file);
		 tv_four=findViewById(R.id.tv_four);
		 linear_menu=findViewById(R.id.linear_menu);
	 }
	  
	 /**
     * 打开或关闭侧滑栏
     * @param view
     */
    public void toggleMenu(View view)
    {
    	// After toggling, notifies the static MainLeftMenuInterface listener if one is set,
    	// whether the menu opened or closed.
    	mMenu.toggle(); 
    	if(mainLeftMenuInterface!=null)
    		mainLeftMenuInterface.callbacMenuEnd();
    }
	

	// Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
	// press always shows the toast.
	private long exitTime;
	 @Override  
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN switches tabs, so a tab changes as soon as it is pressed, before the
		// finger lifts.
		switch (event.getAction()) { 
		case MotionEvent.ACTION_DOWN: //按下 	
			// 10 ms of vibration as touch feedback on every press, even on a layout with no case
			// below.
			VibratorUtil.Vibrate(this, 10);
			switch (v.getId()) {
			case R.id.main_layout_vidicon:
				ClickTab=1; 
				// The menu button is visible only on tab 4.
				ImageButton_menu.setVisibility(View.GONE);
				// The selected tab's label takes MainBottomSelectColor and the other three take
				// MainBottomColor; onResume repeats this for ClickTab after a theme change.
				tv_dev.setTextColor(SystemValue.MainBottomSelectColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
				ShowScreen(IpcamClientActivity.class);
				break;
			case R.id.main_layout_alarm:
				ClickTab=2;
				ImageButton_menu.setVisibility(View.GONE);
				tv_log.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
				ShowScreen(AlarmActivity.class);
				break;
			case R.id.main_layout_pic:
				ClickTab=3;
				ImageButton_menu.setVisibility(View.GONE);
				tv_file.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
				ShowScreen(FileOneActivity.class);
				break;
			case R.id.main_layout_vid:
				ClickTab=4;
				ImageButton_menu.setVisibility(View.VISIBLE);
				tv_four.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				ShowScreen(FourPlaySportActivty.class);
				break;
			default:
				break;
			}  	
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
	
	/**
	  * 监听返回--是否退出程序
	  */
	 @Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	   // A second back press within 2000 ms of the toast moves the task to the background instead
	   // of finishing, so the group and its child screens stay alive. Example: presses at 10000
	   // and 11500 ms differ by 1500, which is at most 2000, so the second press backgrounds the
	   // app; a press at 12500 would show the toast again.
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // 判断2次点击事件时间
	    if ((System.currentTimeMillis() - exitTime) > 2000) {
	     Toast.makeText(this,R.string.main_show_back,Toast.LENGTH_SHORT).show();
	     exitTime = System.currentTimeMillis();
	    } else {
	     moveTaskToBack(true);
	    }
	    // Back is consumed in both branches, so ActivityGroup's default back handling never runs.
	    return true;
	   } else {
	    return super.onKeyDown(keyCode, event);
	   }
	} 
	
	/**
	  * 是否退出软件提示框
	  */
	private void showSureDialog() {
	  // OK finishes this activity; cancel only closes the dialog.
	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  builder.setIcon(R.drawable.app);
	  builder.setTitle(getResources().getString(R.string.exit)+getResources().getString(R.string.app_name));
	  builder.setMessage(R.string.exit_chenxu_show);
	  builder.setPositiveButton(R.string.str_ok,new DialogInterface.OnClickListener() {
	   public void onClick(DialogInterface dialog, int whichButton) {
	     finish();
	   }
	  });
	  builder.setNegativeButton(R.string.str_cancel,null);
	  builder.show();
	}

	/**
	 * 在当前的activity中显示对应的子activity
	 * @param activityClass
	 */
	 private void ShowScreen(Class activityClass) {
		 // The simple class name is the LocalActivityManager id, so revisiting a tab reuses the
		 // child activity already started under that id instead of creating a new one.
		 LocalActivityManager lam = getLocalActivityManager();
			 String id = activityClass.getSimpleName();	 
		   	 Intent intent = new Intent(this,activityClass);
		   	 CommonUtil.Log(1,"id:"+id);
		   	 // Starting a child through the manager returns its Window, whose decor view can be
		   	 // put into an ordinary layout.
		   	 Window w = lam.startActivity(id, intent);   //通过调用LocalActivityManager的startActivity()方法来将子Activity的窗口作为Window对象取出 
			 View v = w.getDecorView();      //然后便可以利用在容器里放置View的那套方法（addView等）来将子Activity的窗口视图加入
		     // The previous child's view is removed before the new one is added, so container
		     // shows only the current screen; the old child activity stays in the manager.
		     container.removeAllViews();
		     container.setVisibility(View.VISIBLE);
			 container.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}


	  @Override  
	  protected void onResume() {
		  // Preferences are reread on every resume so values changed while another activity was in
		  // front take effect on return.
		  SystemValue.MenuAudio=preData.getInt("menuaudio", 1);
		  SystemValue.MenuInternet=preData.getInt("menuinternet", 0);
		  SystemValue.MenuPush=preData.getInt("menupush", 1);
		  StylePh=preData.getInt("style_pi_fu", 1);
		  MenuBg=preData.getInt("style_menu_bg", 1);
		  CommonUtil.Log(1,"StylePh11:"+StylePh);
		  // Cases 1 to 3 set only the bar and label colors, so the drawable fields keep whatever
		  // values they last held; case 4 also swaps the tab, add-device and settings drawables in
		  // SystemValue.
		  switch(StylePh){
		  	case 1:
		  		// Colors are ARGB ints with full alpha in the high byte.
		  		SystemValue.TopBg=0xffed1c24;
		  		SystemValue.ButtomBg=0xffed1c24;
		  		SystemValue.MainBottomColor=Color.WHITE;
				SystemValue.MainBottomSelectColor=Color.BLACK;
		  		break;
		  	case 2:
		  		SystemValue.TopBg=0xff22c064;
		  		SystemValue.ButtomBg=0xff22c064;
		  		SystemValue.MainBottomColor=Color.WHITE;
				SystemValue.MainBottomSelectColor=Color.BLACK;
		  		break;
		  	case 3:
		  		SystemValue.TopBg=0xffe77817;
		  		SystemValue.ButtomBg=0xffe77817;
		  		SystemValue.MainBottomColor=Color.WHITE;
				SystemValue.MainBottomSelectColor=Color.BLACK;
		  		break;
		  	case 4:
		  		SystemValue.TopBg=0xffd54d4d;
		  		SystemValue.ButtomBg=0xfff8f8f9;
		  		SystemValue.MainBottomColor=0xff9a9a9b;
				SystemValue.MainBottomSelectColor=0xffd54d4d;
				
				SystemValue.MainBottomDev=R.drawable.main_dev4;
				SystemValue.MainBottomDevPress=R.drawable.main_dev_press4;
				SystemValue.MainBottomFile=R.drawable.main_file4;
				SystemValue.MainBottomFilePress=R.drawable.main_file_press4;
				SystemValue.MainBottomFour=R.drawable.main_four4;
				SystemValue.MainBottomFourPress=R.drawable.main_four_press4;
				SystemValue.MainBottomLog=R.drawable.main_log4;
				SystemValue.MainBottomLogPress=R.drawable.main_log_press4;
				
				SystemValue.AddNameRes=R.drawable.addname4;
				SystemValue.AddIdRes=R.drawable.adddevice4;
				SystemValue.AddUserRes=R.drawable.adduser4;
				SystemValue.AddPwdRes=R.drawable.addpassword4;
				SystemValue.AddScanRes=R.drawable.add_twobar4;
				SystemValue.AddSearchRes=R.drawable.addsearch4;
				
				SystemValue.SettingWifiRes=R.drawable.setting_pic_wifi4;
				SystemValue.SettingMainRes=R.drawable.setting_pic_mail4;
				SystemValue.SettingAlarmRes=R.drawable.setting_pic_alarm4;
				SystemValue.SettingDataRes=R.drawable.setting_pic_data4;
				SystemValue.SettingSdRes=R.drawable.setting_pic_sd4;
				SystemValue.SettingUserRes=R.drawable.setting_pic_user4;
				SystemValue.SettingFtpRes=R.drawable.setting_pic_ftp4;
				
				SystemValue.SettingPic=R.drawable.doorbell_setting_system4;
		  		break;
		  	default:
		  		break;
		  }

		  // Recolors the labels with the possibly new theme colors, using the same rule as
		  // onTouch.
		  switch(ClickTab){
		  case 1:
			  tv_dev.setTextColor(SystemValue.MainBottomSelectColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
			  break;
		  case 2:
			  tv_log.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
				break;
		  case 3:
			  tv_file.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_four.setTextColor(SystemValue.MainBottomColor);
				break;
		  case 4:
			  tv_four.setTextColor(SystemValue.MainBottomSelectColor);
				tv_dev.setTextColor(SystemValue.MainBottomColor);
				tv_log.setTextColor(SystemValue.MainBottomColor);
				tv_file.setTextColor(SystemValue.MainBottomColor);
				break;
		 default:
			  break;
		  }
		  //更新侧滑菜单
		  switch(MenuBg){
		  	case 1:
		  		mMenu.setBackgroundResource(R.drawable.splash1); 
		  		break;
		  	case 2:
		  		mMenu.setBackgroundResource(R.drawable.splash2); 
		  		break;
		  	case 3:
		  		mMenu.setBackgroundResource(R.drawable.splash3); 
		  		break;
		  	case 4:
		  		mMenu.setBackgroundResource(R.drawable.splash4); 
		  		break;
		  	case 5:
		  		mMenu.setBackgroundResource(R.drawable.splash5); 
		  		break;
		  	case 6:
		  		mMenu.setBackgroundResource(R.drawable.splash6); 
		  		break;
		  	default:
		  		break;
		  }
		  
		  // Repaints after the switches so a newly chosen theme shows at once; findView painted
		  // only the colors SystemValue held at creation.
		  bottom_tab.setBackgroundColor(SystemValue.ButtomBg);
		  relative_title.setBackgroundColor(SystemValue.TopBg);
	   super.onResume();   
	  }
	  
	 
	 /**
	  * getPreData 获取 字段
	  */
	 public void getPreData(){
		// Each counter defaults to 0 when never stored; onDestroy writes them back under the same
		// keys, so they carry over between launches.
		SystemValue.WifiVideoSize=preData.getLong("WifiVideoSize", 0);
		SystemValue.PhoneVideoSize=preData.getLong("PhoneVideoSize", 0);
		SystemValue.WifiAudioSize=preData.getLong("WifiAudioSize", 0);
		SystemValue.PhoneAudioSize=preData.getLong("PhoneAudioSize", 0);
	}
	
	/**
	  * 销毁
	  */
	 @Override  
	protected void onDestroy() {  
	   super.onDestroy();   
	 
	   //取消
	   if(SystemValue.MenuStyle==1){
		   // Menu style 1 lasts for one run only: it is reset to 0 here, and onCreate reads
		   // "style_menu" back into SystemValue.MenuStyle.
		   SharedPreferences.Editor editor = preData.edit();
		   editor.putInt("style_menu", 0);
		   editor.commit();
	   }
	   // Saves the counters loaded by getPreData, including any changes other screens made to the
	   // SystemValue fields.
	   SharedPreferences.Editor editor = preData.edit();
	   editor.putLong("WifiVideoSize", SystemValue.WifiVideoSize);
	   editor.putLong("PhoneVideoSize", SystemValue.PhoneVideoSize);
	   editor.putLong("WifiAudioSize", SystemValue.WifiAudioSize);
	   editor.putLong("PhoneAudioSize", SystemValue.PhoneAudioSize);
	   editor.commit();
	   
	   // Each receiver was registered once in onCreate, so each is unregistered once here.
	   unregisterReceiver(receiver);
	   unregisterReceiver(networkBroadcast);

	   // Releases native resources, closes the shared database helper and stops BridgeService.
	   NativeCaller.Free();
	   Intent intent = new Intent();
	   intent.setClass(MainActivity.this, BridgeService.class);
	   baseHelper.close();
	   stopService(intent);
	   
	   // Resets the static SD status flag, since statics outlive the activity while the process
	   // lives.
	   SystemValue.checkSDStatu=0;
	   NotificationManager notificationmanager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	   // Removes the notification posted under id 1514.
	   notificationmanager.cancel(1514);
	 
	 }
	 
	 //定义广播接收消息
	 private class MyBroadCast extends BroadcastReceiver {

			/**
			 * Reacts to any broadcast matching its filter by backgrounding the task rather than
			 * finishing it.
			 */
			@Override
			public void onReceive(Context context, Intent intent) {
				moveTaskToBack(true);
			}
	 }
	 
	/**
	 * 监听wifi状态变化
	 *
	 */
	 public class NetworkBroadcast extends BroadcastReceiver {
	      /**
	       * Reads only the Wi-Fi network's state; IsWifi becomes true only for CONNECTED, so
	       * CONNECTING, DISCONNECTED or a null state all give false.
	       */
	      @Override
	      public void onReceive(Context context, Intent intent) {
	        ConnectivityManager cm = 
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        State wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	        CommonUtil.Log(1, "NetworkBroadcast wifiState:"+wifiState);
	        if( wifiState!=null && State.CONNECTED == wifiState ) {
	        	SystemValue.IsWifi=true;
	        }else{
	        	SystemValue.IsWifi=false;
	        }
	      }
	    }
	 // Shared database helper obtained in onCreate and closed in onDestroy.
	 private DataBaseHelper baseHelper = null;
	 
	 
		//更多功能弹出视图
		private PopupWindow popupWindow_more_funtion;
		private View popv_more_funtion;
		// Message text, set by onClick before each show.
		private TextView textView_show;
		
		// OK finishes the activity and dismisses the popup; cancel only dismisses it.
		public void initExitPopupWindow_more_funtion() {
			popv_more_funtion = LayoutInflater.from(this).inflate(
					R.layout.popup_more_funtion, null);
			popupWindow_more_funtion = new PopupWindow(popv_more_funtion,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textView_show=popv_more_funtion.findViewById(R.id.textView1);
			popv_more_funtion.findViewById(R.id.button_ok).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// finish only schedules destruction, so the dismiss after it still
							// runs in this callback.
							finish();
							popupWindow_more_funtion.dismiss();
						}
					});
			popv_more_funtion.findViewById(R.id.button_cancel).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow_more_funtion.dismiss();
						}
					});
			popupWindow_more_funtion.setAnimationStyle(R.style.MainAnimationPreview);
			// Being focusable, with a non-null background, lets the popup take key input and
			// outside touches, so back or a tap outside closes it.
			popupWindow_more_funtion.setFocusable(true);
			popupWindow_more_funtion.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); 
			// 设置popupwindow在键盘弹出时的显示方式
			popupWindow_more_funtion.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow_more_funtion.setOutsideTouchable(true); // 触摸popupwindow外部，popupwindow消失
			popupWindow_more_funtion.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popv_more_funtion.setFocusableInTouchMode(true);
			popupWindow_more_funtion.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss() {
					popupWindow_more_funtion.dismiss();
				}
			});
			// Outside touches dismiss the popup; returning false leaves the event to normal
			// dispatch.
			popupWindow_more_funtion.setTouchInterceptor(new OnTouchListener() {
	      @Override
	      public boolean onTouch(View view, MotionEvent event) {
	        if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
	          popupWindow_more_funtion.dismiss();
	          return false;
	        }
	        return false;
	      }
			});
		}
		
		@Override
		public void onClick(View v) {
			// Every click vibrates for 10 ms, including the title bar, which has no case below.
			VibratorUtil.Vibrate(this, 10);
			Intent intent;
			switch(v.getId()){
				// Rows 0 to 4, 6 and 7 open a screen sliding in from the right; row 5 downloads
				// and opens the manual, and row 8 shows the exit popup.
				case R.id.relative_0:
					intent = new Intent(MainActivity.this,BizSettingsoftActivity.class);
					startActivity(intent);
					// overridePendingTransition must follow startActivity directly to apply to
					// that transition.
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.relative_1:
					intent = new Intent(MainActivity.this,MenuWifiPhoneActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);  
					break;
				case R.id.relative_2:
					intent = new Intent(MainActivity.this,MenuMessageAudioActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);  
					break;
				case R.id.relative_3:
					intent = new Intent(MainActivity.this,MenuInternetActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.relative_4:
					intent = new Intent(MainActivity.this,MenuColorActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.relative_5:
					
					//PDF显示
					new AsyncTask<Void,Void,Void>(){
						 @Override
						    protected void onPreExecute() {
								if(showWindow!=null)
									showWindow.showAtLocation(tv_dev, Gravity.TOP, 0, 50);
						    }
						@Override
						protected Void doInBackground(Void... params) {
							try {
								String urlString="http://manual.example/files/app/Camera-appUserManual-PL.pdf";
								URL url = new URL(urlString);
								HttpURLConnection connection = (HttpURLConnection) url.openConnection();
								connection.setRequestMethod("GET");
								connection.setDoInput(true);
								connection.setDoOutput(false);
								connection.setUseCaches(false);
								// Connect and read each time out after 5 seconds; a timeout throws
								// an IOException, which the catch below prints.
								connection.setConnectTimeout(5000);
								connection.setReadTimeout(5000);
								connection.connect();
								
								System.out.println("connection.getResponseCode()="+connection.getResponseCode());
								// Only an HTTP 200 reply writes the file; any other status skips
								// the write.
								if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
									InputStream is = connection.getInputStream();
									byte[] arr = new byte[1];
									// The whole body is held in memory before anything is written
									// to disk.
									ByteArrayOutputStream bop = new ByteArrayOutputStream();
									BufferedOutputStream bos = new BufferedOutputStream(bop);
									while (is.read(arr) > 0) {
										bos.write(arr);
									}
									is.close();
									bos.close();
									// Saves under the external storage download folder, named
									// after the URL's last path segment: for example
									// "a/b/Manual.pdf" splits into ["a","b","Manual.pdf"], and
									// name[2] is used.
									String path=Environment.getExternalStorageDirectory()+"/download/";
									String[] name=urlString.split("/");
									path=path+name[name.length-1];
									System.out.println("name="+name);
									System.out.println("path="+path);
									// file is an activity field so onPostExecute, which gets no
									// result, can find it.
									file=new File(path);
									FileOutputStream fos = new FileOutputStream(file);
									fos.write(bop.toByteArray());
									fos.close();
									connection.disconnect();
									System.out.println("下载完成");
								}
							} catch (IOException e) {
								System.out.println(e.getMessage());
							}
							return null;
						}
						@Override
						protected void onPostExecute(Void result) {
							 //关闭对话框
							if(showWindow!=null && showWindow.isShowing())
							showWindow.dismiss();
							// Opens the PDF only when file is set and exists on disk.
							if(file!=null && file.exists()){
								System.out.println("打开");
								Uri path = Uri.fromFile(file);
								Intent intent = new Intent(Intent.ACTION_VIEW);
								// Asks the system for any installed PDF viewer; with none,
								// startActivity throws ActivityNotFoundException, which is caught
								// and printed.
								intent.setDataAndType(path, "application/pdf");
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
									System.out.println("打开失败");
								}
							}
						}
					}.execute();
					break;
				case R.id.relative_6:
					intent = new Intent(MainActivity.this,MenuPushActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.relative_7:
					 intent = new Intent(MainActivity.this,AboutActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.relative_8:
					//退出
					if(popupWindow_more_funtion!=null){
						// Sets the message on each show, then shows the popup at the bottom of the
						// window, using img_dev for the window token.
						textView_show.setText(R.string.menu_8_show);
						popupWindow_more_funtion.showAtLocation(img_dev,Gravity.BOTTOM, 0, 0);
					}
					break;
				default:
					break;
			}
		}
		// Downloaded manual, written by doInBackground and read by onPostExecute.
		File file;
		// Required by SlidingMenuEndInterface; this activity does nothing here.
		@Override
		public void callbacMenuEnd() {
			
		}
		// Static, so a listener set by another screen outlives this activity instance and is kept
		// until replaced.
		private static MainLeftMenuInterface mainLeftMenuInterface;
		/**
		 * 设置接口回调
		 * @param listener
		 */
		public static void setMainLeftMenuInterface(MainLeftMenuInterface listener) {
			// Passing null clears it; toggleMenu and callbacMenuOpen both check for null.
			mainLeftMenuInterface = listener;
		}
		/**
		 * 定义左侧滑菜单结束接口
		 */
		public interface MainLeftMenuInterface {
			/**
			 * Called when the side menu is toggled or opened.
			 */
			void callbacMenuEnd();
		}
		// Full-screen popup shown while the manual downloads.
		private PopupWindow showWindow;
		private View popv;
		public void initShowWindow() {
			//网络显示
			popv = LayoutInflater.from(this).inflate(
					R.layout.popup_show, null);
			showWindow = new PopupWindow(popv,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			showWindow.setAnimationStyle(R.style.AnimationPreview);
			// Focusable so it takes input while the download runs.
			showWindow.setFocusable(true);
		}
		@Override
		public void callbacMenuOpen() {
			// SlidingMenu calls this when the menu opens; it forwards to the listener's
			// callbacMenuEnd, the same method toggleMenu calls.
			if(mainLeftMenuInterface!=null)
		    	  mainLeftMenuInterface.callbacMenuEnd();
		}
}
