// A stand-in for the allinpay plugin's com.allinpay.appayassistex.APFileProvider (not the real SDK): the support FileProvider under the plugin's name.
package com.allinpay.appayassistex;

import android.support.v4.content.FileProvider;

public class APFileProvider extends FileProvider {
}
