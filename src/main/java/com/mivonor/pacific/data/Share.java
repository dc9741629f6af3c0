/*
 * Static helpers that read and write the game's saved settings and progress through Android
 * SharedPreferences, with no cached state: every call reopens the preferences file and every
 * setter commits at once. Most values (sound, vibrate, best level, gold, oil, plane choice and
 * purchases, distance records) share the file named by Shared_Data. The day, month, current level
 * and new-game flag each sit in their own file named after their key. Reads fall back to fixed
 * defaults when a key has never been written, and reseNewGame is the one method that also rewrites
 * another file's value.
 */
package com.mivonor.pacific.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivonor.pacific.MyGame;

import java.util.ArrayList;
import java.util.Collections;

public class Share {
	public static final String IsSound = "IsSound";
	public static final String IsVibrate = "IsVibrate";
	/**
	 * Name of the main preferences file. EVERY_DAR, EVERY_MONTH, currentLevel and IsNewGame are
	 * also passed as file names below, so their values live apart from everything kept here.
	 */
	public static final String Shared_Data="Data";
	public static final String Level="level";
	public static final String EVERY_DAR="EVERY_DAR";
	public static final String EVERY_MONTH="EVERY_MONTH";
	public static final String IsNewGame="IsNewGame";
	public static final String PROPS="props";
	public static final String currentLevel="currentLevel";
	public static final int ID_game=15;
	
	
	public static final int ID_ship_1=1;
	public static final int ID_ship_2=2;
	public static final int ID_ship_3=3;
	public static final int ID_ship_4=4;
	public static final int ID_ship_5=5;
	public static final int ID_ship_6=6;
	
	public static final int ID_blood=11;
	public static final int ID_bomb=12;
	public static final int ID_life=13;
	public static final int ID_helper=14;
	
	
	public static final String GOLD = "gold";
	public static final String LIBAO = "LIBAO";
	
	
	/**
	 * 获取共享参数
	 */
	public static boolean getIsSound(Context context){
		// A missing key reads as true, so sound stays on until setIsSound(false) is committed.
		SharedPreferences sp = context.getSharedPreferences(Shared_Data,Context.MODE_PRIVATE);
		return sp.getBoolean(IsSound, true);
	}
	
	/**
	 * 设置共享参数
	 */
	public static void setIsSound(Context context,boolean isRun){
		SharedPreferences sp = context.getSharedPreferences(Shared_Data,Context.MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.putBoolean(IsSound, isRun);
		// commit writes synchronously before returning, so a read made right after this call sees
		// the new value.
		ed.commit();
	}
	
	/**
	 * 获取共享参数
	 */
	public static boolean getIsVibrate(Context context){
		SharedPreferences sp = context.getSharedPreferences(Shared_Data,Context.MODE_PRIVATE);
		return sp.getBoolean(IsVibrate, true);
	}
	
	/**
	 * 设置共享参数
	 */
	public static void setIsVibrate(Context context,boolean isRun){
		SharedPreferences sp = context.getSharedPreferences(Shared_Data,Context.MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();
		ed.putBoolean(IsVibrate, isRun);
		ed.commit();
	}
	
	public static int getPoint(Context context) {
		// Mode 0 equals Context.MODE_PRIVATE, so this is the same file the sound and vibrate
		// methods use.
		SharedPreferences shared =context.getSharedPreferences(Shared_Data, 0);
		return shared.getInt(Level, 0);
	}

	public static void setPoint(Context context, int point) {
		SharedPreferences shared = context.getSharedPreferences(Shared_Data,0);
		SharedPreferences.Editor editor = shared.edit();
		// Only a larger value is written, so Level keeps the highest point ever passed in: with 3
		// stored, setPoint(2) changes nothing and setPoint(5) stores 5.
		int tempPoint=getPoint(context);
		if(tempPoint<point){
			editor.putInt(Level, point);
			editor.commit();
		}
	}
	
	public static int getLibao(Context context) {
		SharedPreferences shared =context.getSharedPreferences(Shared_Data, 0);
		return shared.getInt(LIBAO, 0);
	}

	public static void setLibao(Context context, int num) {
		SharedPreferences shared = context.getSharedPreferences(Shared_Data,0);
		SharedPreferences.Editor editor = shared.edit();
		// Overwrites the stored count with whatever is passed; no comparison with the old value.
		editor.putInt(LIBAO, num);
		editor.commit();
	}
	//哪一天
	public static int getEveryDay(Context context) {
		SharedPreferences shared =context.getSharedPreferences(EVERY_DAR, 0);
		// Until setEveryDay runs, this returns the fixed default 1130708; the value is kept in a
		// file named EVERY_DAR under a key of the same name.
		return shared.getInt(EVERY_DAR, 1130708);
	}

	public static void setEveryDay(Context context, int day) {
		SharedPreferences shared = context.getSharedPreferences(EVERY_DAR,0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt(EVERY_DAR, day);
		editor.commit();
	}
	
	//哪一月
	public static int getEveryMonth(Context context) {
		SharedPreferences shared =context.getSharedPreferences(EVERY_MONTH, 0);
		// Same pattern as getEveryDay: file and key are both EVERY_MONTH, with the fixed default
		// 11307.
		return shared.getInt(EVERY_MONTH, 11307);
	}
	
	public static void setEveryMonth(Context context, int month) {
		SharedPreferences shared = context.getSharedPreferences(EVERY_MONTH,0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt(EVERY_MONTH, month);
		editor.commit();
	}
	
	
	public static int getData(Context context) {
		SharedPreferences shared =context.getSharedPreferences(Shared_Data, 0);
		// Uses the key "data" in the main file; it shares its default with getEveryDay but is
		// stored separately from it.
		return shared.getInt("data", 1130708);
	}

	public static void setData(Context context, int data) {
		SharedPreferences shared = context.getSharedPreferences(Shared_Data,0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("data", data);
		editor.commit();
	}
	
	
	//距离
	public static ArrayList<Integer> getDistance(Context context) {
		SharedPreferences shared =context.getSharedPreferences(Shared_Data, 0);
		ArrayList<Integer> distance =new ArrayList<Integer>(5);
		// Reads keys distance0 to distance5, treating any missing one as 0, so the returned list
		// always holds six entries.
		for(int i=0;i<6;i++){
			distance.add(shared.getInt("distance"+i, 0));
		}
		return distance;
	}

	public static void setDistance(Context context, ArrayList<Integer> distance) {
		SharedPreferences shared = context.getSharedPreferences(Shared_Data,0);
		SharedPreferences.Editor editor = shared.edit();
		// Writes one key per element, so a list shorter than six leaves the higher-index keys as
		// they were.
		for(int i=0;i<distance.size();i++){
			editor.putInt("distance"+i, distance.get(i));
			editor.commit();
		}
	}
	
	/**
	 * 距离记录持久化操作
	 * @param distance
	 */
	public static void saveRecord(int distance) {
		// Replaces the entry at index 1 when the new distance beats it, then sorts ascending and
		// saves all six. From six zeros, saving 50 gives [0,0,0,0,0,50]; saving 30 next gives
		// [0,0,0,0,30,50]; saving 10 then does nothing, because index 1 is still 0 and 0 < 10
		// holds, so it gives [0,0,0,10,30,50].
		ArrayList<Integer> distances = Share.getDistance(MyGame.getInstance());
        if(distances.get(1)<distance)
        {
        	distances.set(1, distance);
        	Collections.sort(distances);
        	Share.setDistance(MyGame.getInstance(), distances);
        }
    }
	public static boolean getIsFirst(Context context) {
		SharedPreferences shared =context.getSharedPreferences(Shared_Data, 0);
		// Reads as false until setIsFirst stores a value.
		return shared.getBoolean("isFirst", false);
	}
	
	public static void setIsFirst(Context context,boolean isfirst) {
		SharedPreferences shared = context.getSharedPreferences(Shared_Data,0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("isFirst", isfirst);
		editor.commit();
	}
	
	public static void setCurrentLevel(Context context,int currentlevel){
		SharedPreferences shared = context.getSharedPreferences(currentLevel, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt(currentLevel, currentlevel);
		editor.commit();
	}
	public static int getCurrentLevel(Context context){
		SharedPreferences shared = context.getSharedPreferences(currentLevel, 0);
		// Defaults to 1 when nothing has been stored in the currentLevel file.
		return shared.getInt(currentLevel, 1);
	}
	
	public static void startNewGame(Context context){
		SharedPreferences shared = context.getSharedPreferences(IsNewGame, 0);
		SharedPreferences.Editor editor = shared.edit();
		// Sets only the flag; the saved current level is left unchanged.
		editor.putBoolean("NewGame", true);
		editor.commit();
	}
	
	private static void resetCurrentLevel(Context context){
		SharedPreferences shared = context.getSharedPreferences(currentLevel, 0);
		SharedPreferences.Editor editor = shared.edit();
		// Stores an explicit 0, so after a reset getCurrentLevel returns 0, not its default of 1.
		editor.putInt(currentLevel, 0);
		editor.commit();
	}
	
	public static void reseNewGame(Context context){
		SharedPreferences shared = context.getSharedPreferences(IsNewGame, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("NewGame", false);
		editor.commit();
		// Clears the new-game flag first, then resets the current level, touching two separate
		// files.
		resetCurrentLevel(context);
	}
	
	public static boolean getIsNewGame(Context context){
		SharedPreferences shared = context.getSharedPreferences(IsNewGame, 0);
		return shared.getBoolean("NewGame", false);
	}
	
	public static boolean getIsActivity(Context context){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		return shared.getBoolean("isActivity", false);
	}
	public static void setActivity(Context context,boolean isActivity){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("isActivity", isActivity);
		editor.commit();
	}
	
	public static void setProps(Context context,int id,float x){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		// The key is PROPS followed by the id, so id 12 reads and writes "props12" as a float.
		editor.putFloat(PROPS+id, x);
		editor.commit();
	}

	public static float getProps(Context context,int id){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		return shared.getFloat(PROPS+id, 0);
	}
	
	public static void setGold(Context context,int gold){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		// The gold total is stored exactly as given, with no range check.
		editor.putInt(GOLD, gold);
		editor.commit();
	}

	public static int getGold(Context context){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		return shared.getInt(GOLD, 0);
	}
	
	public static void setOil(Context context,int oil){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("oil", oil);
		editor.commit();
	}

	public static int getOil(Context context){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		return shared.getInt("oil", 0);
	}
	
	public static void setSelectPlane(Context context,int select){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putInt("selectPlane", select);
		editor.commit();

	}
	
	public static int getSelectPlane(Context context){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		return shared.getInt("selectPlane", 0);
	}
	
	public static boolean getBuyPlane(Context context,int select){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		// One boolean per plane index, for example select 3 uses the key "buyPlane3"; unbought
		// planes read false.
		return shared.getBoolean("buyPlane"+select, false);
	}
	

	public static void setBuyPlane(Context context,int select,boolean isBuy){
		SharedPreferences shared = context.getSharedPreferences(Shared_Data, 0);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean("buyPlane"+select, isBuy);
		editor.commit();
	}

}
