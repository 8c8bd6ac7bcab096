/*
 * Declares two callbacks that each receive one Play asset-pack extraction service instance and
 * return nothing.
 */
package app.assetpack;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public interface ServiceInjector {
  void injectForegroundService(ExtractionForegroundService t);

  void injectAssetPackService(AssetPackExtractionService t);
}
