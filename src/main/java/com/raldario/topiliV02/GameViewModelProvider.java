/*
 * Constructs the GameAndCardsViewModel held by its Singleton binding. As a result, every lookup of
 * that type shares one object, unlike the view models built per lookup by Provider bindings.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;
import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds GameAndCardsViewModel from the GameRepository binding. It takes NoArgSimpleBindingKodein, so it is
 * registered as a Singleton with builder.getScope().
 */
final class GameViewModelProvider  extends Lambda<GameAndCardsViewModel> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, GameAndCardsViewModel> {

    /**
     * Stateless instance that configure refers to.
     */
    public static final GameViewModelProvider INSTANCE = new GameViewModelProvider();

    GameViewModelProvider() {
        super(1);
    }

    public final GameAndCardsViewModel invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // GameProviderServiceKey yields the GameRepository token, matching the GameServiceKey
        // binding whose created type is GamesAndCardsRepositoryImpl.
        return new GameAndCardsViewModel((GameRepository) receiver.getDkodein().Instance(TypesKt.TT(new GameProviderServiceKey()), null));
    }
}
