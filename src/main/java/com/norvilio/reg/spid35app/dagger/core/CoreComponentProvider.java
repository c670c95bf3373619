package com.norvilio.reg.spid35app.dagger.core;

import app.di15.AppComponent;
import app.di15.ComponentProvider;

/**
 * Implemented by the Application: hands the root graph to the screens, which build their own
 * components on it.
 */
public interface CoreComponentProvider extends ComponentProvider {

  @Override
  AppComponent getComponent();

  AppComponent provideCoreComponent();
}
