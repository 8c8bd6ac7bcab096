package app.config;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Callback for launching an IntentSender.
 */
public interface IntentSenderLauncher {

  /**
   * Launch intent sender.
   *
   * @param intent the intent
   * @param requestCode request code
   * @param fillInIntent fill-in intent
   * @param flagsMask flag mask
   * @param flagsValues flag values
   * @param extraFlags extra flags
   * @param options options
   */
  void launch(
      IntentSender intent,
      int requestCode,
      Intent fillInIntent,
      int flagsMask,
      int flagsValues,
      int extraFlags,
      Bundle options)
      throws IntentSender.SendIntentException;
}
