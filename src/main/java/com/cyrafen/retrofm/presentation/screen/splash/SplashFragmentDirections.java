/*
 * Supplies navigation out of the splash screen; its one action, to the pager, carries no
 * arguments, so only the action ID is wrapped.
 */
package com.cyrafen.retrofm.presentation.screen.splash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyrafen.retrofm.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashToPager() {
    return new ActionOnlyNavDirections(R.id.action_splash_to_pager);
  }
}
