package com.alvalix.numbers.game;

import b.d.a.a_2;
import b.d.b.h;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigFactory extends h implements a_2 {
   public static final RemoteConfigFactory INSTANCE = new RemoteConfigFactory();

   @Override
   public final Object invoke() {
      // Declared to return Object, so callers must cast the result back to FirebaseRemoteConfig,
      // as getRemoteConfig() does.
      return FirebaseRemoteConfig.getInstance();
   }

   RemoteConfigFactory() {
      super(0);
   }
}
