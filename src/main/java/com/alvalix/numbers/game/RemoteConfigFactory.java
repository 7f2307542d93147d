/*
 * Supplies the remote config on demand: invoke() takes no arguments, which matches super(0), and
 * returns FirebaseRemoteConfig.getInstance() as an Object.
 */
package com.alvalix.numbers.game;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigFactory extends Lambda implements Function0 {
   public static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

   @Override
   public final Object invoke() {
      return FirebaseRemoteConfig.getInstance();
   }

   RemoteConfigFactory() {
      super(0);
   }
}
