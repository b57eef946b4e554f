/*
 * Type key for the MainService lookup in ChangePasswordViewModelProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;

import org.kodein.di.TypeReference;

public final class ChangePasswordMainServiceKey extends TypeReference<MainService> {
}
