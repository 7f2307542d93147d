package com.alvalix.numbers.game;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.f.c;
import com.google.android.gms.f.h;

final class RemoteConfigActivator<TResult> implements c<Void> {
   public static final RemoteConfigActivator INSTANCE = new RemoteConfigActivator();

   @Override
   public final void a(h<Void> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      // Only a task whose b() is true leads to the b() call on the remote config. Otherwise
      // nothing happens.
      if (task.b()) {
         RemoteConfigHolder holder = RemoteConfigHolder.INSTANCE;
         RemoteConfigHolder.getRemoteConfigInstance().b();
      }

   }

   RemoteConfigActivator() {
   }
}
