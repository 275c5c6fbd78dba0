/*
 * Keeps one daily TokenSetWorker schedule: when AppHelper.isWorkRunning does not report work under
 * periodActionsTag, it enqueues a 24-hour periodic TokenSetWorker with that tag and saves the
 * request's UUID as a string under "WORKERID"; otherwise it only logs.
 */
package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ScheduleWorker extends Worker
{
    public ScheduleWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        if(!AppHelper.isWorkRunning(AppHelper.periodActionsTag)) {
            PeriodicWorkRequest refreshPeriodicWork = new PeriodicWorkRequest.Builder(TokenSetWorker.class, 24, TimeUnit.HOURS)
                    .addTag(AppHelper.periodActionsTag)
                    .build();
            WorkManager.getInstance().enqueue(refreshPeriodicWork);

            System.out.println("Token In ScheduleWorker class");
            UUID workID = refreshPeriodicWork.getId();
            PreferencesHelper.putString2(getApplicationContext(),"WORKERID",String.valueOf(workID));
        }else
            System.out.println("Period Scheduler already running");

        // Both branches end here with success, so this worker never asks WorkManager for a retry.
        return ListenableWorker.Result.success();
    }
}
