package com.alvalix.numbers.game;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigHolder {
   // Lazily created remote config instance.
   private static final Lazy remoteConfigLazy = LazyKt.lazy(RemoteConfigFactory.INSTANCE);
   static final KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RemoteConfigHolder.class), "remoteConfig", "getRemoteConfig()Lcom/google/firebase/remoteconfig/FirebaseRemoteConfig;"))};
   public static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();

   /**
    * The cast is needed because getValue() returns Object. The holder is built from
    * RemoteConfigFactory.INSTANCE, whose invoke() returns FirebaseRemoteConfig.getInstance().
    */
   public static FirebaseRemoteConfig getRemoteConfig() {
      return (FirebaseRemoteConfig)remoteConfigLazy.getValue();
   }

   public static final FirebaseRemoteConfig getRemoteConfigInstance() {
      return getRemoteConfig();
   }

   private RemoteConfigHolder() {
   }
}
