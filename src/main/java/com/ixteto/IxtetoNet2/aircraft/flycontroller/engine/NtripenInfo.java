/*
 * Holds connection settings as strings (domain, port, mount point, user name, password) alongside
 * an acknowledgement code that decides success.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

public class NtripenInfo implements CommandInfoInternal {

    /**
     * Has no setter here. At its default of 0, isSuccess is true; any nonzero value, for example
     * 3, makes isSuccess false and is returned unchanged by errorCode.
     */
    private int command_ack;
    private String domain_name;
    /**
     * Port is kept as text, so no numeric range check happens here.
     */
    private String port;
    private String mount_point;
    private String username;
    private String password;

    public String getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getMount_point() {
        return mount_point;
    }

    public void setMount_point(String mount_point) {
        this.mount_point = mount_point;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int errorCode(){
        return command_ack;
    }

    @Override
    public boolean isSuccess(){
        return command_ack == 0;
    }
}
