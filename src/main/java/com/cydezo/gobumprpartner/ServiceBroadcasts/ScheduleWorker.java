package com.cydezo.gobumprpartner.ServiceBroadcasts;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.p;
import androidx.work.v;

import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Enqueues a TokenSetWorker job with a 24-hour period under AppHelper.periodActionsTag. The tag
 * check keeps repeated runs from adding a second copy.
 */
public class ScheduleWorker extends Worker
{
    public ScheduleWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.a o()
    {
        if(!AppHelper.isWorkRunning(AppHelper.periodActionsTag)) {
            p refreshPeriodicWork = new p.a(TokenSetWorker.class, 24, TimeUnit.HOURS)
                    .a(AppHelper.periodActionsTag)
                    .b();
            v.d().b(refreshPeriodicWork);

            System.out.println("Token In ScheduleWorker class");
            UUID workID = refreshPeriodicWork.a();
            // The job's UUID is kept as text under WORKERID.
            PreferencesHelper.putString2(a(),"WORKERID",String.valueOf(workID));
        }else
            System.out.println("Period Scheduler already running");

        return ListenableWorker.a.c();
    }
}
