/*
 * Shows this flavor's layout, then sets the no-ads SKU and the pk_r_p string on PLApplication's
 * static fields and saves both through PLApplication.save_string under keys of the same names, so
 * later code can read them back with get_string. It then starts StickerActivity and finishes
 * itself, so going back from the sticker screen does not return here.
 */
package zalrevia.clmmobile.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        PLApplication.in_app_no_ads_sku = "no_ads";
        PLApplication.pk_r_p = "BAQADIQb5w9khOrNO+FHvN8GkMVz8clWOg1M8MoVRiNM7YSTjmHFuqlWnkIgfVgDSSzMq7rfUdHQOpAlMerAEkYvDLvEge0qi9hfTmmHcnePzabv3a5RzWHwyn7Jrc/jGVxk/H9sVLpoddnIvBuiO7bhzTqc92G+8pjO+2wxKM1LQVA5UtHlI6DWqVQkR8GRzXbY/MmaWcbwJhnm/7JrdJWTijLjXVI9xx0cEMn5Hnd3W0qtKzdBF29yDdpDR/32jA4lJHs2pEs8Ui2geK4+sEyxsFygtd/j3IPMvjTRrbX3uWwSel+WXAawjwoUpP9IILeCN/jJ8zQ+cU9zFhQXTTcnOLrjhwtWErlAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
        PLApplication.save_string("in_app_no_ads_sku",PLApplication.in_app_no_ads_sku);
        PLApplication.save_string("pk_r_p",PLApplication.pk_r_p);

        Intent intent = new Intent(this, StickerActivity.class);
        startActivity(intent);
        finish();

    }
}
