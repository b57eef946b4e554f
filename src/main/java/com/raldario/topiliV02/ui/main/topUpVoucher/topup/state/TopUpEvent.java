/*
 * Defines the top-up failure event, whose message is fixed text. TopUpError carries the
 * TopUpEntity that failed and a Confirmable callback, and both are exposed through getters for the
 * code that handles the event. The private constructor limits subclasses to those nested here.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.topup.state;

import com.raldario.topiliV02.model.TopUpEntity;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.util.StateEvent;

import org.jetbrains.annotations.NotNull;

public abstract class TopUpEvent implements StateEvent {

    private TopUpEvent() {
        super();
    }

      public static final class TopUpError extends TopUpEvent {
          private final TopUpEntity topUpEntityEvent;
          private final Confirmable callback;

        public TopUpError(TopUpEntity topUpEntityEvent, Confirmable callback) {
            super();
            this.topUpEntityEvent = topUpEntityEvent;
            this.callback = callback;
        }

        @NotNull
        public String getMessage() {
            return "TopUP error";
        }

        public final Confirmable getCallback() {
            return this.callback;
        }

        public final TopUpEntity getTopUpEntityEvent() {
            return this.topUpEntityEvent;
        }
    }
}
