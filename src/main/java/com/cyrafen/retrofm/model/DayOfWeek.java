/*
 * Seven weekday constants, Monday first, each giving a short Russian label, a Russian phrase
 * meaning every such day, and a zero-based position.
 */
package com.cyrafen.retrofm.model;

/**
 * Separate from java.time.DayOfWeek, whose getValue runs from 1 for Monday to 7 for Sunday; here
 * Monday is 0.
 */
public enum DayOfWeek {
    MONDAY {
        public String getShortName() {
            return "ПН.";
        }

        public String getName() {
            return "Каждый понедельник";
        }

        // Each getPosition equals the constant's ordinal because the constants are declared in the
        // same Monday-to-Sunday order, so reordering them would split the two.
        public int getPosition() {
            return 0;
        }
    },
    TUESDAY {
        public String getShortName() {
            return "ВТ.";
        }

        public String getName() {
            return "Каждый вторник";
        }

        public int getPosition() {
            return 1;
        }
    },
    WEDNESDAY {
        public String getShortName() {
            return "СР.";
        }

        public String getName() {
            return "Каждую среду";
        }

        public int getPosition() {
            return 2;
        }
    },
    THURSDAY {
        public String getShortName() {
            return "ЧТ.";
        }

        public String getName() {
            return "Каждый четверг";
        }

        public int getPosition() {
            return 3;
        }
    },
    FRIDAY {
        public String getShortName() {
            return "ПТ.";
        }

        public String getName() {
            return "Каждую пятницу";
        }

        public int getPosition() {
            return 4;
        }
    },
    SATURDAY {
        public String getShortName() {
            return "СБ.";
        }

        public String getName() {
            return "Каждую субботу";
        }

        public int getPosition() {
            return 5;
        }
    },
    SUNDAY {
        public String getShortName() {
            return "ВС.";
        }

        public String getName() {
            return "Каждое воскресенье";
        }

        public int getPosition() {
            return 6;
        }
    };

    /**
     * Each constant overrides all three abstract methods, so a new constant must supply its own
     * label, phrase and position.
     */
    public abstract String getName();

    public abstract int getPosition();

    /**
     * Short labels are two letters plus a trailing dot, as "ПН." for MONDAY.
     */
    public abstract String getShortName();
}
