/*
 * Holds only static fields, so every value lasts for the process, starts at zero, false or null,
 * and is read and written by any screen without locking.
 */
package object.p2pipcam.system;

/**
 * Values shared by all screens: skin colours and images, menu switches, byte counters.
 */
public class SystemValue {
	//skin
	public static int TopBg;
	public static int ButtomBg;
	public static int MidBg;
	public static int MainBottomColor;
	public static int MainBottomSelectColor;
	public static int MainBottomDev,MainBottomDevPress,MainBottomFile,MainBottomFilePress;
	public static int MainBottomFour,MainBottomFourPress,MainBottomLog,MainBottomLogPress;
	public static int AddNameRes,AddIdRes,AddUserRes,AddPwdRes,AddScanRes,AddSearchRes;
	public static int SettingWifiRes,SettingMainRes,SettingAlarmRes,SettingDataRes,SettingSdRes,SettingUserRes,SettingFtpRes;
	public static int SettingPic;
	//sliding menu
	public static int MenuStyle;
	/**
	 * The menu switches hold 1 for on and 0 for off, as the switch screens write them.
	 */
	public static int MenuAudio;
	public static int MenuInternet;
	public static int MenuPush;
	//byte counters
	public static long WifiVideoSize;
	public static long PhoneVideoSize;
	public static long WifiAudioSize;
	public static long PhoneAudioSize;
	public static boolean IsWifi;
	public static String DEVToken;
	public static int checkSDStatu;
}
