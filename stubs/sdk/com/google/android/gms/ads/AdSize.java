// Stand-in for the Google Play services ads SDK, which no registry serves here. Only the type, for
// app/model/ItemHolder: the banner stand-in for the screens supersedes this file.
package com.google.android.gms.ads;

public class AdSize {
}
