/*
 * Callback through which the Presenter delivers the fetched horoscope list to its screen.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import com.cyrafen.retrofm.model.Horoscope;

import java.util.List;

public interface IView {

    void setHoroscope(List<Horoscope> horoscopeList);
}
