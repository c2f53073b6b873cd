/*
 * Carries the single required "ticket" argument for ExchangeTicketFragment in a map and converts
 * it to and from a Bundle. fromBundle throws when the ticket is missing or null, and the Builder
 * throws on a null ticket, so instances built through either path hold a Ticket. toBundle writes
 * it back as a Parcelable under the key that ExchangeTicketFragment reads in initArguments.
 */
package com.lanbera.neuro.mall.exchange;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lanbera.neuro.mall.bean.Ticket;

import java.io.Serializable;
import java.util.HashMap;

public class ExchangeTicketFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; "ticket" is the only key used.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which either fills the map or throws.
     */
    private ExchangeTicketFragmentArgs() {
    }

    private ExchangeTicketFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's map, so later Builder.setTicket calls leave an args object that is
        // already built unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ExchangeTicketFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ExchangeTicketFragmentArgs __result = new ExchangeTicketFragmentArgs();
        // Sets the class loader so the bundle can rebuild Ticket objects from parceled data.
        bundle.setClassLoader(ExchangeTicketFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ticket")) {
            // Ticket implements Parcelable, so this check never throws.
            if (!Parcelable.class.isAssignableFrom(Ticket.class) &&
                    !Serializable.class.isAssignableFrom(Ticket.class)) {
                throw new UnsupportedOperationException(Ticket.class.getName() + " must implement " +
                        "Parcelable or Serializable or must be an Enum.");
            }
            Ticket ticket;
            // A null stored under the key still passes containsKey, so the check below is what
            // rejects it.
            ticket = (Ticket) bundle.get("ticket");
            if (ticket == null) {
                throw new IllegalArgumentException("Argument \"ticket\" is marked as non-null but " +
                        "was passed a null value.");
            }
            __result.arguments.put("ticket", ticket);
        } else {
            throw new IllegalArgumentException("Required argument \"ticket\" is missing and does " +
                    "not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public Ticket getTicket() {
        return (Ticket) arguments.get("ticket");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An args object with no ticket produces an empty Bundle.
        if (arguments.containsKey("ticket")) {
            Ticket ticket = (Ticket) arguments.get("ticket");
            // Ticket implements Parcelable, so this branch is always taken; a null ticket would be
            // written here as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(Ticket.class) || ticket == null) {
                __result.putParcelable("ticket", Parcelable.class.cast(ticket));
            } else if (Serializable.class.isAssignableFrom(Ticket.class)) {
                __result.putSerializable("ticket", Serializable.class.cast(ticket));
            } else {
                throw new UnsupportedOperationException(Ticket.class.getName() + " must " +
                        "implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ExchangeTicketFragmentArgs that = (ExchangeTicketFragmentArgs) object;
        if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
            return false;
        }
        // Ticket does not override equals, so two args objects are equal only when they hold the
        // same Ticket instance, not merely tickets with equal fields.
        if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Computes 31 * 1 plus the ticket's hash, which follows the same identity rule as equals,
        // so equal args hash the same.
        result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExchangeTicketFragmentArgs{"
                + "ticket=" + getTicket()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull Ticket ticket) {
            // @NonNull is not enforced at runtime, so this explicit check is what rejects null.
            if (ticket == null) {
                throw new IllegalArgumentException("Argument \"ticket\" is marked as non-null but " +
                        "was passed a null value.");
            }
            this.arguments.put("ticket", ticket);
        }

        public Builder(ExchangeTicketFragmentArgs original) {
            // Copies the map, so edits to this builder leave the original args unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ExchangeTicketFragmentArgs build() {
            // The new args object copies the map, so the builder can be reused afterwards.
            ExchangeTicketFragmentArgs result = new ExchangeTicketFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTicket(@NonNull Ticket ticket) {
            if (ticket == null) {
                throw new IllegalArgumentException("Argument \"ticket\" is marked as non-null but " +
                        "was passed a null value.");
            }
            this.arguments.put("ticket", ticket);
            // Returns the same builder so that calls can be chained.
            return this;
        }

        @NonNull
        public Ticket getTicket() {
            return (Ticket) arguments.get("ticket");
        }
    }
}
