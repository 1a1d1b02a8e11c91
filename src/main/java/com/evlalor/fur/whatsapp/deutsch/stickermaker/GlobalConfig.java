/*
 * Holds the API root address and two URLs derived from it by string concatenation when the class
 * loads.
 */
package com.evlalor.fur.whatsapp.deutsch.stickermaker;

public class GlobalConfig {

    private static String Base_Url = "https://api.example/Sticker_Portal/StickerAdminPro_Admin/apis/";

    public static String API_Base_Url = Base_Url+"userdata/";
    public static String API_Content_Url = Base_Url+"alldata.php";
}
