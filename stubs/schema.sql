-- Stand-in schema for the FS database (jdbc/FS9UTV): the five tables FSDaoImpl's queries read,
-- with only the columns they read and their keys. Runs in H2 with MODE=Oracle.
CREATE TABLE person (
  fodselsdato          VARCHAR2(6) NOT NULL,
  personnr             VARCHAR2(5) NOT NULL,
  fornavn              VARCHAR2(50),
  etternavn            VARCHAR2(50),
  sprakkode_malform    VARCHAR2(10),
  telefonnr_hjemsted   VARCHAR2(20),
  telefonnr_mobil      VARCHAR2(20),
  adrlin1_hjemsted     VARCHAR2(60),
  adrlin2_hjemsted     VARCHAR2(60),
  postnr_hjemsted      VARCHAR2(9),
  adrlin3_hjemsted     VARCHAR2(60),
  adresseland_hjemsted VARCHAR2(60),
  emailadresse         VARCHAR2(100),
  emailadresse_privat  VARCHAR2(100),
  PRIMARY KEY (fodselsdato, personnr)
);

CREATE TABLE personreg (
  fodselsdato VARCHAR2(6) NOT NULL,
  personnr    VARCHAR2(5) NOT NULL,
  PRIMARY KEY (fodselsdato, personnr),
  FOREIGN KEY (fodselsdato, personnr) REFERENCES person
);

CREATE TABLE student (
  fodselsdato       VARCHAR2(6) NOT NULL,
  personnr          VARCHAR2(5) NOT NULL,
  studentnr_tildelt NUMBER(7),
  PRIMARY KEY (fodselsdato, personnr),
  FOREIGN KEY (fodselsdato, personnr) REFERENCES person
);

CREATE TABLE studieprogram (
  studieprogramkode VARCHAR2(12) NOT NULL PRIMARY KEY,
  studieprognavn    VARCHAR2(100)
);

CREATE TABLE studieprogramstudent (
  fodselsdato       VARCHAR2(6) NOT NULL,
  personnr          VARCHAR2(5) NOT NULL,
  studieprogramkode VARCHAR2(12) NOT NULL REFERENCES studieprogram,
  arstall_start     NUMBER(4),
  terminkode_start  VARCHAR2(4),
  PRIMARY KEY (fodselsdato, personnr, studieprogramkode),
  FOREIGN KEY (fodselsdato, personnr) REFERENCES person
);
