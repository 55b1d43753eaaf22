package oms.mmc.fortunetelling.pray.qifutai.helper;

/** Asked to bring the hub's altar in line with the server's; rtype says what changed it. */
public interface RefreshListener {
    void onRefresh(int rtype);
}
