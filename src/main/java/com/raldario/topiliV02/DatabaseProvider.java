package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.persistence.AppDatabase;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Stateless provider of AppDatabase, so one shared INSTANCE serves every lookup of the database
 * binding.
 */
final class DatabaseProvider extends m_2<AppDatabase> implements l_2<o.a.a.k0.l_2<? extends Object>, AppDatabase> {

    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(1);
    }

    public final AppDatabase l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        // The Context comes from the Application handed to the builder at the start of configure.
        return AppDatabase.Companion.getInstance((Context) receiver.c().b(h0.b(new DatabaseContextKey()),null));
    }
}
