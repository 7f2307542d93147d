package com.alvalix.numbers.game;

import b.d.a.a_2;
import b.d.b.k;
import b.d.b.m;
import b.e_2;
import b.f_2;
import b.g.e;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigHolder {
   // Lazily created remote config instance.
   private static final e_2 remoteConfigLazy = f_2.a((a_2)RemoteConfigFactory.INSTANCE);
   static final e[] delegates = new e[]{(e)m.a(new k(m.a(RemoteConfigHolder.class), "remoteConfig", "getRemoteConfig()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;"))};
   public static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();

   /**
    * The cast is needed because a() returns Object. The holder is built from
    * RemoteConfigFactory.INSTANCE, whose invoke() returns FirebaseRemoteConfig.getInstance().
    */
   public static FirebaseRemoteConfig getRemoteConfig() {
      return (FirebaseRemoteConfig)remoteConfigLazy.a();
   }

   public static final FirebaseRemoteConfig getRemoteConfigInstance() {
      return getRemoteConfig();
   }

   private RemoteConfigHolder() {
   }
}
