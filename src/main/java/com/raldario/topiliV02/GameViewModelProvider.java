package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;
import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds GameAndCardsViewModel from the GameRepository binding. It takes o.a.a.k0.l_2, so it is
 * registered through w with builder.c().
 */
final class GameViewModelProvider  extends m_2<GameAndCardsViewModel> implements l_2<o.a.a.k0.l_2<? extends Object>, GameAndCardsViewModel> {

    public static final GameViewModelProvider INSTANCE = new GameViewModelProvider();

    GameViewModelProvider() {
        super(1);
    }

    public final GameAndCardsViewModel l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new GameAndCardsViewModel((GameRepository) receiver.c().b(h0.b(new GameProviderServiceKey()), null));
    }
}
