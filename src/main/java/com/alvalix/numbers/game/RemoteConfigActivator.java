package com.alvalix.numbers.game;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class RemoteConfigActivator implements OnCompleteListener<Void> {
   public static final RemoteConfigActivator INSTANCE = new RemoteConfigActivator();

   @Override
   public final void onComplete(Task<Void> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      // Only a successful task leads to the activateFetched() call on the remote config. Otherwise
      // nothing happens.
      if (task.isSuccessful()) {
         RemoteConfigHolder.getRemoteConfigInstance().activateFetched();
      }

   }

   RemoteConfigActivator() {
   }
}
