// Stand-in for Play Core, which no registry serves here: only what the app's code calls.
package com.google.android.play.core.assetpacks;

public class AssetPackExtractionService {
}
