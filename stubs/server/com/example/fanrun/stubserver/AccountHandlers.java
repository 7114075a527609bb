package com.example.fanrun.stubserver;
class AccountHandlers { static void addTo(StubServer s) {} }
