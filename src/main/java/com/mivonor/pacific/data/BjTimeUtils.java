/*
 * Fetches the current date from the Date header of an HTTP response and stores it in static int
 * fields. The constructor does the fetch once. getBjTimeUtils builds the single instance lazily,
 * so the static getters return 0 until that first call. On any exception the stack trace is
 * printed and the fields keep the values they already had.
 */
package com.mivonor.pacific.data;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class BjTimeUtils {
    public static int pYear;// 年
    public static int pMonth;// 月
    public static int pday;// 日
    public static int ptime;
    public static BjTimeUtils bjTimeUtils;

    BjTimeUtils() {

        try {
            // The time server comes from the setting "bjtime.url"; its default is the real server.
            URL url = new URL(System.getProperty("bjtime.url", "http://bjtime.cn"));//取得资源对象

            URLConnection uc = url.openConnection();//生成连接对象

            uc.connect();
            long ld = uc.getDate(); //读取时间
            Date date = new Date(ld); //转换为标准时间对象
            /**  转换 */
            String Y = date.getYear() + "";
            String M = (date.getMonth() + 1) + "";
            if (M.length() == 1)
                M = "0" + M;
            String D = date.getDate() + "";
            if (D.length() == 1)
                D = "0" + D;
            String sT = Y + M + D;
            ptime = Integer.valueOf(sT);
            pYear = Integer.valueOf(Y);
            pMonth = Integer.valueOf(Y + M);
            pday = Integer.valueOf(D);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BjTimeUtils getBjTimeUtils() {
        if (null == bjTimeUtils) {
            bjTimeUtils = new BjTimeUtils();
        }
        return bjTimeUtils;
    }

    public static int getDay() {
        return pday;
    }

    public static int getMonth() {
        return pMonth;
    }

    public static int getYear() {
        return pYear;
    }

    public int getBjTime() {
        return ptime;

    }

}
