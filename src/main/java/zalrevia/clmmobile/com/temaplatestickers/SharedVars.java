/*
 * Static holders for the no-ads SKU and pk strings, initially null.
 */
package zalrevia.clmmobile.com.temaplatestickers;

public class SharedVars {

    public static String in_app_no_ads_sku = null;
    public static String pk = null;

}
