package dummy

/** Turns the home's placeholder content on and off. */
class DummyEnabler
